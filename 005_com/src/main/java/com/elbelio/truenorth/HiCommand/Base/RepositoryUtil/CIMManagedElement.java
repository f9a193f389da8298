/*
 * Finds the icon, the localized display text, the operations and the node action for a CIM
 * instance by following association classes in a repository through a CIMClient. getIconUrl tries
 * a state icon first: a properties file, found through an association, maps each value of a state
 * property to an icon path. It then tries a default-icon association, and finally the fixed
 * default icon. Each association lookup with a peer count of 2 queries the object path and then
 * the path of the object's own class, and stops at the first hit. Icon lookups are cached in
 * static tables keyed by the object path string, and loaded resource bundles are cached per
 * location, base name and locale, so all instances share them.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClass;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An instance holds the server info that is used to make root-relative map URLs absolute and to
 * build network class loaders for resource bundles; every cache is static.
 */
public class CIMManagedElement {

  /**
   * Message IDs passed to Log; each public or helper method logs the begin ID on entry and the end
   * ID in a finally block, so the pair brackets the body even when it exits early or throws.
   */
  private static final String LOG_BEGIN = "KAPM03901-I";
  private static final String LOG_END = "KAPM03902-I";
  private static final String LOG_NO_ICON_INFO1 = "KAPM03719-I";
  private static final String LOG_NO_I18N_INFO1 = "KAPM03720-I";
  private static final String LOG_MALFORMED_URL2 = "KAPM03716-E";
  private static final String LOG_CANNOT_ACCESS_URL2 = "KAPM03717-W";
  private static final String LOG_MISSING_PROPERTY2 = "KAPM03721-E";
  private static final String LOG_MISSING_RESOURCE_INFO2 = "KAPM03722-E";
  private static final String LOG_MISSING_RESOURCE_INFO3 = "KAPM03723-E";
  private static final String LOG_GET_BUNDLE = "KAPM03724-I";
  private static final String LOG_FULL_URL1 = "KAPM03719-I";

  /**
   * Keys of the Hashtables that the internal lookup methods build and that getStateIcon and
   * getDefaultIcon read back; the cached tables use these keys.
   */
  private static final String ICON_URL_DEF = "ICON_URL_DEF";
  private static final String ICON_MSG_DEF = "ICON_MSG_DEF";
  private static final String LOCALE_INS = "LOCALE_INS";
  private static final String PROPERTY_MAP = "PROPERTY_MAP";
  private static final String BASE_NAME = "BASE_NAME";
  private static final String ALT_BASE_NAME = "ALT_BASE_NAME";
  private static final String STATUS_PROP = "STATUS_PROP";
  /**
   * Holds the object path of the state mapping resource, which is later used to look up a base URL
   * for each icon path read from the map.
   */
  private static final String MAP_OBJECT = "STATE_MAPPING_OBJECT";

  /**
   * Its getUrl() is prepended to icon-map URLs that start with "/", and it is handed to
   * NetworkClassLoader when bundles are loaded from a location.
   */
  protected ServerInfo m_svinfo;

  public CIMManagedElement(ServerInfo conn) {
    m_svinfo = conn;
  }

  /**
   * Default-icon tables keyed by object path string; the entries are never removed in this class,
   * and empty tables are cached as well, so an object without a default icon is resolved from the
   * cache on later calls.
   */
  private static Hashtable DmapCache = new Hashtable();
  /**
   * State-icon tables keyed by object path string; an empty table records that the object has no
   * usable state mapping.
   */
  private static Hashtable SmapCache = new Hashtable();
  /**
   * Maps "location/baseName" to a synchronized Locale-to-ResourceBundle map; a null bundle is
   * stored for a locale that has no matching bundle, so that locale is not loaded again.
   */
  private static Map rbMapCache = new HashMap();

  /**
   * Fallback pair that getIconUrl returns when neither a state icon nor a default icon is found.
   */
  public static final String DEFAULT_ICON_URL = "/HiCommand/graphic/icn_treedef.gif";
  public static final String DEFAULT_ICON_MSG = "icon";

  /**
   * Returns {iconUrl, message}. Any null or empty result from the state lookup falls through to
   * the default lookup, and then to the fixed pair, so the result always has two elements unless
   * an unchecked exception escapes.
   */
  public String[] getIconUrl(CIMClient client, CIMInstance inst, ArrayList localeSet)
    throws CIMException {
    String res[] = null;
    Log.info(LOG_BEGIN, null);
    try {
      res = getStateIcon(client, inst, localeSet);
      if (res == null || res.length == 0)
        res = getDefaultIcon(client, inst, localeSet);
      if (res == null || res.length == 0) {
        res = new String[2];
        res[0] = DEFAULT_ICON_URL;
        res[1] = DEFAULT_ICON_MSG;
      }
    } finally {
      Log.info(LOG_END, null);
    }
    return res;
  }

  private Hashtable getStateIconUrlInternal(CIMClient client, CIMObjectPath opath)
    throws CIMException {
    Hashtable retHt = new Hashtable();

    CIMInstance[] res;
    // res[0] is the TNB_StateIconMappingResource reached through TNB_IconInfo and carries the map
    // file location; res[1] is the TNB_IconInfo reference, which carries StateProperty, BaseName
    // and AltBaseName.
    res =
      forStateIconGetFirstAssociatorAndReference(client, opath, 2, "TNB_IconInfo",
        "TNB_StateIconMappingResource", "Antecedent", "Dependent");

    if (res == null)
      return retHt;

    CIMInstance classRels = res[0];
    CIMInstance objRels = res[1];

    // The map URL is URL + BaseName + "." + Extention, each part used only if present; for
    // example, "/icons/" + "disk" + "properties" gives "/icons/disk.properties".
    String iconUrl = "";
    String iconPath = (String) Repository.getPropertyValue(classRels, "URL");
    if (iconPath != null)
      iconUrl = iconPath;
    String baseName = (String) Repository.getPropertyValue(classRels, "BaseName");
    if (baseName != null)
      iconUrl += baseName;
    String extention = (String) Repository.getPropertyValue(classRels, "Extention");
    if (extention != null)
      iconUrl += "." + extention;

    // All three parts are missing, so there is no file to load; the empty table tells
    // getStateIconMapping that there is no state icon.
    if (iconUrl.length() == 0) {
      Log.error(LOG_MISSING_RESOURCE_INFO2, new String[] { opath.toString(),
        classRels.toString() });
      return retHt;
    }

    CIMObjectPath mappingRsclop = classRels.getObjectPath();
    // A base URL from TNB_UseBaseURL may be prefixed first; a result that still starts with "/" is
    // then made absolute with the server URL, so new URL() below receives a full URL.
    iconUrl = useBaseUrl(client, mappingRsclop, iconUrl);
    if (iconUrl.matches("/.*"))
      iconUrl = m_svinfo.getUrl() + iconUrl;

    String statProp = (String) Repository.getPropertyValue(objRels, "StateProperty");
    // Without the name of the instance property that holds the state, the map cannot be indexed,
    // so no state icon is produced.
    if (statProp == null || statProp.length() == 0) {
      Log.error(LOG_MISSING_RESOURCE_INFO3, new String[] { opath.toString(),
        objRels.toString(), "StateProperty" });
      return retHt;
    }

    baseName = (String) Repository.getPropertyValue(objRels, "BaseName");
    if (baseName == null)
      baseName = "";
    String altBaseName = (String) Repository.getPropertyValue(objRels, "AltBaseName");
    if (altBaseName == null)
      altBaseName = "";
    Properties map = new Properties();
    try {
      URL iconMapFile = new URL(iconUrl);
      // The map file holds key=value lines, with keys such as BaseName + state value and values
      // that are icon paths.
      map.load(iconMapFile.openStream());
    } catch (MalformedURLException ex) {
      Log.error(LOG_MALFORMED_URL2, new String[] { classRels.toString(), iconUrl });
      // A malformed URL returns an empty table, which the caller treats as no state icon.
      return retHt;
    } catch (IOException e2) {
      // After an I/O failure the table is still built, with an empty Properties object, so each
      // later state lookup finds no icon path and getStateIcon returns null.
      Log.error(LOG_CANNOT_ACCESS_URL2, new String[] { classRels.toString(), iconUrl });
    }

    // LOCALE_INS stores the mapping resource instance itself; getStateIcon later writes the
    // message into its ElementName to localize it.
    retHt.put(MAP_OBJECT, mappingRsclop);
    retHt.put(PROPERTY_MAP, map);
    retHt.put(BASE_NAME, baseName);
    retHt.put(ALT_BASE_NAME, altBaseName);
    retHt.put(STATUS_PROP, statProp);
    retHt.put(LOCALE_INS, classRels);
    return retHt;
  }

  /**
   * Prefixes a relative URL with the base URL associated with the object.
   * @param client CIMClient
   * @param opath Object Path
   * @param relPath url
   * @return url
   * @throws CIMException Error operating repository.
   */
  public static String useBaseUrl(CIMClient client, CIMObjectPath opath, String relPath)
    throws CIMException {
    // Returns relPath unchanged when it is null, empty or absolute, when opath is null, when no
    // TNB_UseBaseURL association exists, or when that association has no BaseURL.
    String refReturn = relPath;
    if (relPath == null || relPath.length() == 0 || opath == null)
      return relPath;
    // A full match of a lowercase scheme followed by ':' counts as absolute, for example
    // "http:..." or "file:..."; a scheme written in capitals does not match and is treated as
    // relative.
    if (relPath.matches("^[-+.a-z0-9]+:.*")) {
      Log.info(LOG_FULL_URL1, new String[] { opath.toString() });
      refReturn = relPath;
    } else {
      String baseUrl = "";
      // get relationships.
      CIMInstance objRels = getFirstAssociatorByObjectOrClassAssociation(client, opath,
        2, "TNB_UseBaseURL", "TNB_Service", "Dependent", "Antecedent");
      if (objRels == null)
        return relPath;
      String baseurl = (String) Repository.getPropertyValue(objRels, "BaseURL");
      // The parts are joined without adding a separator, so a BaseURL of "S/img/" and the path
      // "a.gif" give "S/img/a.gif"; the BaseURL must end with '/' when the path does not start
      // with one.
      if (baseurl != null) {
        baseUrl = baseurl;
        return baseUrl + relPath;
      } else
        Log.error(LOG_MISSING_PROPERTY2, new String[] { objRels.getObjectPath()
          .toString(), "BaseURL" });
    }
    return refReturn;
  }

  /**
   * Returns {iconUrl, message} for the current state, or null to let getIconUrl try the default
   * icon.
   */
  private String[] getStateIcon(CIMClient client, CIMInstance inst, ArrayList localeSet) {
    String[] ret = new String[2];
    CIMObjectPath mappingRsclop = null;
    CIMInstance lcinst = null;
    String statProp = null;
    Properties map = null;
    String baseName, altBaseName = null;
    Hashtable mapHt = null;
    Log.info(LOG_BEGIN, null);
    try {
      mapHt = getStateIconMapping(client, inst);
      if (mapHt == null)
        return null;

      map = (Properties) mapHt.get(PROPERTY_MAP);
      statProp = (String) mapHt.get(STATUS_PROP);
      baseName = (String) mapHt.get(BASE_NAME);
      altBaseName = (String) mapHt.get(ALT_BASE_NAME);
      lcinst = (CIMInstance) mapHt.get(LOCALE_INS);
      // The state is read from the instance itself, using the property named by StateProperty in
      // the mapping.
      Object desc = Repository.getPropertyValue(inst, statProp);
      if (desc == null) {
        Log.error(LOG_MISSING_RESOURCE_INFO3, new String[] { inst.toString(),
          baseName, statProp });
        return null;
      }
      String nowState = desc.toString();
      // The map key is the BaseName prefix plus the state text; for example, BaseName "disk." and
      // a state value of 2 look up "disk.2", and a missing key means no state icon.
      String iconPath = map.getProperty(baseName + nowState);
      String message = "";
      if (iconPath == null)
        return null;
      mappingRsclop = (CIMObjectPath) mapHt.get(MAP_OBJECT);
      // Each path from the map is resolved against the base URL of the mapping resource, not of
      // the instance.
      ret[0] = useBaseUrl(client, mappingRsclop, iconPath);
      // The message comes from key AltBaseName + state in the same map; when that key is absent,
      // the AltBaseName text itself is used, and when AltBaseName is empty the message is "".
      if (altBaseName == null || altBaseName.length() == 0)
        ret[1] = "";
      else {
        String imsg = map.getProperty(altBaseName + nowState);
        if (imsg == null || imsg.length() == 0)
          ret[1] = altBaseName;
        else {
          // The message is written into ElementName of the cached mapping instance, so that the
          // i18n association of that instance drives the translation.
          lcinst.setProperty("ElementName", new CIMValue(imsg));
          ret[1] = getLocalDisplayString(client, lcinst, "ElementName", localeSet);
        }
      }
    } catch (ResourceException ce) {
      Log.info(LOG_NO_ICON_INFO1, new String[] { inst.toString() });
      ret[1] = altBaseName;
      return ret;
    } catch (CIMException ce) {
      Log.info(LOG_FULL_URL1, new String[] { inst.toString() });
      return null;
    } finally {
      Log.info(LOG_END, null);
    }
    return ret;
  }

  /**
   * Returns the cached or newly built state table, or null when the object has no usable state
   * mapping or the lookup throws before a table exists.
   */
  private Hashtable getStateIconMapping(CIMClient client, CIMInstance inst) {
    Hashtable mapHt = null;
    Log.info(LOG_BEGIN, null);
    try {
      CIMObjectPath opath = inst.getObjectPath();
      String key = opath.toString();
      mapHt = (Hashtable) SmapCache.get(key);
      if (mapHt == null) {
        mapHt = getStateIconUrlInternal(client, opath);
        // On later calls the cached empty table is found, and it returns null through the missing
        // PROPERTY_MAP check below instead of querying the repository again.
        if (mapHt.isEmpty()) {
          // Cache the empty result as well so the lookup is not repeated
          keepStateIcon(key, mapHt);
          return null;
        }
        keepStateIcon(key, mapHt);
      }
      Properties map = (Properties) mapHt.get(PROPERTY_MAP);
      if (map == null)
        return null;
    } catch (CIMException ce) {
      Log.info(LOG_FULL_URL1, new String[] { inst.toString() });
    } finally {
      Log.info(LOG_END, null);
    }
    return mapHt;
  }

  /**
   * Caches the state icon mapping of an object.
   * @param key key
   * @param mapHt hashtable
   */
  private static void keepStateIcon(String key, Hashtable mapHt) {
    synchronized (SmapCache) {
      SmapCache.put(key, mapHt);
    }
  }

  /**
   * Builds the default-icon table from the first TNB_DefaultIconInfo associator; the URL falls
   * back to the Name property, and the table stays empty when neither property is set.
   */
  private static Hashtable getDefaultIconURLInternal(CIMClient client, CIMObjectPath opath)
    throws CIMException {
    CIMObjectPath refOpath = null;
    Hashtable retHt = new Hashtable();
    String iconUrl = "";
    CIMInstance objRels = null;

    // get relationships
    objRels =
      getFirstAssociatorByObjectOrClassAssociation(client, opath, 2, "TNB_DefaultIconInfo",
        "TNB_ServiceAccessPoint", "Antecedent", "Dependent");
    if (objRels != null) {
      iconUrl = (String) Repository.getPropertyValue(objRels, "URL");
      if (iconUrl == null || iconUrl.length() == 0)
        iconUrl = (String) Repository.getPropertyValue(objRels, "Name");
      if (iconUrl != null && iconUrl.length() != 0) {
        // return an icon.
        refOpath = objRels.getObjectPath();
        iconUrl = useBaseUrl(client, refOpath, iconUrl);
        // A missing ElementName gives an empty message, so ICON_MSG_DEF is never null in a filled
        // table.
        String imsg = (String) Repository.getPropertyValue(objRels, "ElementName");
        if (imsg == null)
          imsg = "";
        retHt.put(ICON_URL_DEF, iconUrl);
        retHt.put(ICON_MSG_DEF, imsg);
        retHt.put(LOCALE_INS, objRels);
      }
    }

    return retHt;
  }

  /**
   * Returns {iconUrl, localized message} from the default-icon mapping, or null so that getIconUrl
   * uses the fixed default.
   */
  private String[] getDefaultIcon(CIMClient client, CIMInstance inst, ArrayList localeSet) {
    String[] ret = null;
    CIMInstance lcinst = null;
    Hashtable mapHt = null;

    Log.info(LOG_BEGIN, null);
    try {
      mapHt = getDefaultIconMapping(client, inst);
      if (mapHt == null)
        return null;

      ret = new String[2];
      lcinst = (CIMInstance) mapHt.get(LOCALE_INS);
      String msg = (String) mapHt.get(ICON_MSG_DEF);
      // As in the state case, the stored message is written into ElementName of the cached
      // associator instance before it is localized.
      lcinst.setProperty("ElementName", new CIMValue(msg));
      ret[0] = (String) mapHt.get(ICON_URL_DEF);
      ret[1] = getLocalDisplayString(client, lcinst, "ElementName", localeSet);

    } catch (ResourceException ce) {
      Log.info(LOG_NO_ICON_INFO1, new String[] { inst.toString() });
      // It sets return default value: Property "ElementName".
      ret = new String[2];
      ret[0] = (String) mapHt.get(ICON_URL_DEF);
      ret[1] = (String) mapHt.get(ICON_MSG_DEF);
      return ret;
    } catch (CIMException ce) {
      Log.info(LOG_NO_ICON_INFO1, new String[] { inst.toString() });
      return null;
    } finally {
      Log.info(LOG_END, null);
    }
    return ret;
  }

  /**
   * Caches every result, including an empty table, and returns null when no default icon URL was
   * found.
   */
  private static Hashtable getDefaultIconMapping(CIMClient client, CIMInstance inst) {
    Hashtable mapHt = null;
    CIMObjectPath opath = null;
    String key = "";
    Log.info(LOG_BEGIN, null);
    try {
      opath = inst.getObjectPath();
      key = opath.toString();
      mapHt = (Hashtable) DmapCache.get(key);
      if (mapHt == null) {
        mapHt = getDefaultIconURLInternal(client, opath);
        keepDefaultIcon(key, mapHt);
      }
      String iconUrl = (String) mapHt.get(ICON_URL_DEF);
      if (iconUrl == null)
        return null;
    } catch (CIMException ce) {
      Log.info(LOG_NO_ICON_INFO1, null);
      return null;
    } finally {
      Log.info(LOG_END, null);
    }
    return mapHt;
  }

  /**
   * Caches the default icon mapping of an object.
   * @param key key
   * @param mapHt hashtable
   */
  private static void keepDefaultIcon(String key, Hashtable mapHt) {
    synchronized (DmapCache) {
      DmapCache.put(key, mapHt);
    }
  }

  /**
   * Returns the BaseName of the TNB_JavaResourceBundle linked through TNB_DisplayI18nInfo, or null
   * when there is no such association; a failure to read the property is rethrown as
   * ResourceException.
   */
  static String getResourceBundleBaseName(CIMClient client, CIMObjectPath opath)
    throws CIMException, ResourceException {
    String baseName = null;

    Log.info(LOG_BEGIN, null);
    try {
      CIMInstance objRels =
        getFirstAssociatorByObjectOrClassAssociation(client, opath, 2,
          "TNB_DisplayI18nInfo", "TNB_JavaResourceBundle", "Antecedent", "Dependent");
      if (objRels == null)
        return null;

      try {
        baseName = (String) Repository.getPropertyValue(objRels, "BaseName");
      } catch (CIMException e) {
        throw new ResourceException(Log.getMessage(LOG_MISSING_PROPERTY2,
          new String[] { objRels.toString(), "BaseName" }), e);
      }
    } finally {
      Log.info(LOG_END, null);
    }
    return baseName;
  }

  /**
   * Returns ElementName unless it is null, "" or a single space, and then returns Name; read
   * errors count as absent values, so the result can be null.
   */
  public static String getDisplayString(CIMInstance obj) {
    String lstr = null;
    try {
      lstr = (String) Repository.getPropertyValue(obj, "ElementName");
    } catch (CIMException ce) {
      lstr = null;
    }
    if (lstr == null || lstr.equals("") || lstr.equals(" ")) {
      try {
        lstr = (String) Repository.getPropertyValue(obj, "Name");
      } catch (CIMException ce) {
        lstr = null;
      }
    }
    return lstr;
  }

  /**
   * Falls back to Name only when the ElementName result is null; an empty ElementName is returned
   * as "".
   */
  public String getLocalDisplayString(CIMClient client, CIMInstance inst, ArrayList localeSet)
    throws CIMException, ResourceException {

    String ret = getLocalDisplayString(client, inst, "ElementName", localeSet);
    if (ret == null) {
      ret = getLocalDisplayString(client, inst, "Name", localeSet);
    }
    return ret;
  }

  /**
   * Localizes the value of one property. It finds the i18n reference whose Properties list names
   * this property, takes the bundle name and URL from the resource and the key prefix from the
   * reference, and then looks up prefix + value in the bundles.
   */
  public String getLocalDisplayString(CIMClient client, CIMInstance inst, String property,
    ArrayList localeSet) throws CIMException, ResourceException {
    String lstr = (String) Repository.getPropertyValue(inst, property);
    if (lstr == null || lstr.length() == 0) {
      return lstr;
    }
    Log.info(LOG_BEGIN, null);

    String baseName = "";
    String iname = "";
    String location = null;
    CIMObjectPath mappingRsclop = null;

    try {
      CIMInstance[] res =
        forI18nGetAssociatorsAndReference(client, inst.getObjectPath(), 2, property,
          "TNB_DisplayI18nInfo", "TNB_JavaResourceBundle", "Antecedent", "Dependent");
      // With no i18n association at the object or class level, the raw property value is returned.
      if (res == null) {
        Log.info(LOG_NO_I18N_INFO1, new String[] { inst.toString() });
        return lstr;
      }
      String Properties;

      try {
        Properties = (String) Repository.getPropertyValue(res[1], "Properties");
      } catch (CIMException e) {
        throw new ResourceException(Log.getMessage(LOG_MISSING_PROPERTY2,
          new String[] { res[1].toString(), "Properties" }), e);
      }

      try {
        baseName = (String) Repository.getPropertyValue(res[1], "BaseName");
      } catch (CIMException e) {
        throw new ResourceException(Log.getMessage(LOG_MISSING_PROPERTY2,
          new String[] { res[1].toString(), "BaseName" }), e);
      }

      try {
        // iname (the resource's BaseName) becomes the bundle base name, while baseName (the
        // reference's BaseName) becomes the key prefix in the final call.
        iname = (String) Repository.getPropertyValue(res[0], "BaseName");
      } catch (CIMException e) {
        throw new ResourceException(Log.getMessage(LOG_MISSING_PROPERTY2,
          new String[] { res[0].toString(), "BaseName" }), e);
      }

      try {
        location = (String) Repository.getPropertyValue(res[0], "URL");
      } catch (CIMException e) {
        throw new ResourceException(Log.getMessage(LOG_MISSING_PROPERTY2,
          new String[] { res[0].toString(), "URL" }), e);
      }

      mappingRsclop = res[0].getObjectPath();
    } finally {
      Log.info(LOG_END, null);
    }

    try {
      location = useBaseUrl(client, mappingRsclop, location);
    } catch (CIMException ce) {
      // keep the location as read from the repository
    }

    return getLocalDisplayString(location, iname, baseName, lstr, localeSet);
  }

  /**
   * With an empty key prefix, the raw string itself is the bundle key.
   */
  public String getLocalDisplayString(String location, String baseName, String lstr,
    ArrayList localeSet) throws ResourceException {
    return getLocalDisplayString(location, baseName, "", lstr, localeSet);
  }

  /**
   * Tries each requested locale in order, then the root locale, and returns the first bundle value
   * for key property + lstr; when no bundle has the key, lstr is returned unchanged.
   */
  public String getLocalDisplayString(String location, String baseName, String property,
    String lstr, ArrayList localeSet) throws ResourceException {
    String ret = lstr;

    // A null location yields a key that begins with "null/".
    String key = "" + location + "/" + baseName;
    // rbMapCache is read and written under its own lock.
    Map rbMap;
    synchronized (rbMapCache) {
      rbMap = (Map) rbMapCache.get(key);
      if (rbMap == null) {
        rbMap = Collections.synchronizedMap(new HashMap());
        rbMapCache.put(key, rbMap);
      }
    }

    // Bundles come from the system class loader unless a location is given; then a network loader
    // for that location is used, and it is built on every call, even when all bundles are already
    // cached.
    ClassLoader cl = ClassLoader.getSystemClassLoader();
    if (location != null && location.length() != 0)
      cl = new NetworkClassLoader(location, m_svinfo);

    // A non-null caller list is changed: the root locale is appended to it if it is not there yet.
    if (localeSet == null) {
      localeSet = new ArrayList();
    }

    // The root locale is tried last, so the base bundle is used only after every requested locale
    // has failed.
    Locale Deflocale = new Locale("");
    if (!localeSet.contains(Deflocale)) {
      localeSet.add(Deflocale);
    }

    ResourceBundle rb = null;
    for (Locale locale : (ArrayList<Locale>) localeSet) {
      // containsKey is used instead of a null check because a null value records a locale for
      // which no bundle matched.
      if (!rbMap.containsKey(locale)) {
        rb = null;
        try {
          rb = ResourceBundle.getBundle(baseName, locale, cl);
          if (rb != null) {
            // getBundle may fall back to the JVM default locale or to the base bundle; such a
            // result is rejected unless it covers the requested locale. For example, a request for
            // fr_CA accepts a bundle for fr but rejects a root bundle.
            if (!containLocale(rb.getLocale(), locale)) {
              rb = null;
            }
          }
          if (rb != null) {
            Log.info(LOG_GET_BUNDLE, new String[] { baseName, locale.toString(),
              rb.getLocale().toString() });
          }
        } catch (MissingResourceException e) {
          rb = null;
        }
        rbMap.put(locale, rb);
      }

      rb = (ResourceBundle) rbMap.get(locale);
      if (rb == null) {
        continue;
      }

      try {
        // Success stops the loop, and a missing key moves on to the next locale.
        ret = rb.getString(property + ret);
        break;
      } catch (MissingResourceException e) {
        continue;
      }
    }

    return ret;
  }

  /**
   * Returns only the associator from the first level where one is found, or null.
   */
  private static CIMInstance getFirstAssociatorByObjectOrClassAssociation(CIMClient client,
    CIMObjectPath opath, int peer, String conditionClass, String objectClass, String sourceRole,
    String targetRole) throws CIMException {
    CIMInstance[] res =
      forStateIconGetFirstAssociatorAndReference(client, opath, peer, conditionClass,
        objectClass, sourceRole, targetRole);
    if (res != null) {
      return res[0];
    } else {
      return null;
    }
  }

  /**
   * Returns {first associator, first reference} from the first level that has an associator, or
   * null. A peer count of 0 means the walk continues until there is no superclass. With a peer
   * count of 2, only the object path and its class are queried.
   */
  private static CIMInstance[] forStateIconGetFirstAssociatorAndReference(CIMClient client,
    CIMObjectPath opath, int peer, String conditionClass, String objectClass, String sourceRole,
    String targetRole) throws CIMException {
    CIMInstance[] ret = null;
    try {
      if (peer == 0) {
        peer = Integer.MAX_VALUE;
      }

      for (int i = 0; i < peer; i++) {
        Enumeration resultInstances = null;
        resultInstances =
          client.associators(opath, conditionClass, objectClass, sourceRole, targetRole, false, // includeQualifier
            false, // includeClassOrigin
            null);
        if (resultInstances.hasMoreElements()) {
          ret = new CIMInstance[2];
          ret[0] = (CIMInstance) resultInstances.nextElement();
          ret[1] =
            (CIMInstance) client.references(opath, conditionClass, sourceRole, false, // includeQualifier
              false, // includeClassOrigin
              null).nextElement();
          return ret;
        }

        CIMClass OC = client.getClass(opath);
        String superClass = null;
        // The first step goes from the instance path to the path of its own class name, and each
        // later step goes to the superclass.
        if (i == 0) {
          superClass = OC.getName();
        } else {
          superClass = OC.getSuperClass();
        }

        // An empty or null superclass marks the root of the hierarchy, so the walk ends and
        // returns null.
        if (superClass == null || superClass.length() == 0) {
          break;
        } else {
          opath = new CIMObjectPath(superClass);
        }
      }
    } catch (CIMException ce) {
      // An "Invalid class specified." error is treated as "nothing found", and every other error
      // goes to the caller.
      if (ce.getID().equals("Invalid class specified.")) {
        return null;
      } else {
        throw (CIMException) ce;
      }
    }
    return ret;
  }

  /**
   * Like the state lookup, but at each level it picks the reference whose comma-separated
   * Properties list contains the requested property, and then the associator whose name equals
   * that reference's targetRole value.
   */
  private static CIMInstance[] forI18nGetAssociatorsAndReference(CIMClient client,
    CIMObjectPath opath, int peer, String property, String conditionClass, String objectClass,
    String sourceRole, String targetRole) throws CIMException {

    CIMInstance[] ret = null;
    try {
      if (peer == 0) {
        peer = Integer.MAX_VALUE;
      }
      for (int i = 0; i < peer; i++) {
        Enumeration resultInstances =
          client.references(opath, conditionClass, sourceRole, false, // includeQualifier
            false, // includeClassOrigin
            null);

        CIMInstance refResult = null;

        while (resultInstances.hasMoreElements()) {
          refResult = (CIMInstance) resultInstances.nextElement();
          String Properties = (String) Repository.getPropertyValue(refResult,
            "Properties");
          // For example, the property "ElementName" matches "ElementName" and "Name,ElementName",
          // but not "Name, ElementName" with a space, and not "MyElementName".
          if (Properties.matches("^(.*,)?" + property + "(,.*)?$")) {
            ret = new CIMInstance[2];
            ret[0] = null;
            ret[1] = refResult;
            break;
          }
        }

        if (ret != null) {
          // The associator whose name equals the reference's target role value is the one paired
          // with that reference; if none matches, ret is cleared to null and the loop still
          // stops.
          String objectName =
            (String) Repository.getPropertyValue(ret[1], targetRole);
          resultInstances =
            client.associators(opath, conditionClass, objectClass, sourceRole, targetRole, false, // includeQualifier
              false, // includeClassOrigin
              null);
          while (resultInstances.hasMoreElements()) {
            CIMInstance ss = (CIMInstance) resultInstances.nextElement();
            if (objectName.equals(ss.getName())) {
              ret[0] = ss;
              return ret;
            }
          }
          ret = null;
          break;
        }

        CIMClass OC = client.getClass(opath);
        String superClass = null;
        if (i == 0) {
          superClass = OC.getName();
        } else {
          superClass = OC.getSuperClass();
        }

        if (superClass == null || superClass.length() == 0) {
          break;
        } else {
          opath = new CIMObjectPath(superClass);
        }
      }
    } catch (CIMException ce) {
      if (ce.getID().equals("Invalid class specified.")) {
        return null;
      } else {
        throw (CIMException) ce;
      }
    }
    return ret;
  }

  /**
   * Collects associators from every level it walks, not just the first level with a hit, so an
   * operation linked to both the object and its class appears twice.
   */
  private static Vector getAllAssociatorByObjectOrClass(CIMClient client, CIMObjectPath opath,
    int peer, String conditionClass, String objectClass, String sourceRole, String targetRole)
    throws CIMException {
    Vector retVect = new Vector();
    try {
      if (peer == 0) {
        peer = Integer.MAX_VALUE;
      }

      for (int i = 0; i < peer; i++) {
        Enumeration resultInstances = null;
        resultInstances =
          client.associators(opath, conditionClass, objectClass, sourceRole, targetRole, false, // includeQualifier
            false, // includeClassOrigin
            null);
        while (resultInstances.hasMoreElements()) {
          retVect.add(resultInstances.nextElement());
        }

        CIMClass OC = client.getClass(opath);
        String superClass = null;
        if (i == 0) {
          superClass = OC.getName();
        } else {
          superClass = OC.getSuperClass();
        }

        if (superClass == null || superClass.length() == 0) {
          break;
        } else {
          opath = new CIMObjectPath(superClass);
        }
      }
    } catch (CIMException ce) {
      if (ce.getID().equals("Invalid class specified.")) {
        return null;
      } else {
        throw (CIMException) ce;
      }
    }
    return retVect;
  }

  /**
   * Errors and an invalid class give an empty enumeration instead of null or an exception.
   */
  public static Enumeration getMethods(CIMClient client, CIMObjectPath opath) {
    try {
      Vector ret =
        getAllAssociatorByObjectOrClass(client, opath, 2, "TNB_ClassOperation",
          "TNB_Operation", "Antecedent", "Dependent");
      if (ret != null) {
        return ret.elements();
      } else {
        Vector retVect = new Vector();
        return retVect.elements();
      }
    } catch (CIMException ce) {
      Vector retVect = new Vector();
      return retVect.elements();
    }
  }

  /**
   * Returns the first TNB_ClassOperationDefault operation at the object or class level, or null
   * when there is none or the lookup fails.
   */
  public static CIMInstance getDefaultMethod(CIMClient client, CIMObjectPath opath) {
    CIMInstance ret = null;
    try {
      ret =
        getFirstAssociatorByObjectOrClassAssociation(client, opath, 2,
          "TNB_ClassOperationDefault", "TNB_Operation", "Antecedent", "Dependent");
      return ret;
    } catch (CIMException ce) {
      return null;
    }
  }

  /**
   * True when the loaded bundle's locale fact covers the wanted locale: the languages are equal,
   * and fact's country and variant are each either empty or equal to want's. For example, fact en
   * covers want en_US, and fact en_US does not cover want en.
   */
  private static boolean containLocale(Locale fact, Locale want) {

    if (fact == null || want == null || fact.getLanguage() == null
      || want.getLanguage() == null) {
      return false;
    }

    if (!fact.getLanguage().equals(want.getLanguage()))
      return false;

    String c1 = fact.getCountry();
    if (c1 == null || c1.equals("")) {
      return true;
    }

    String c2 = want.getCountry();
    if (c2 == null || c2.equals("")) {
      return false;
    }

    if (!c1.equals(c2)) {
      return false;
    }

    String v1 = fact.getVariant();
    if (v1 == null || v1.equals("")) {
      return true;
    }

    String v2 = want.getVariant();
    if (v2 == null || v2.equals("")) {
      return false;
    }

    if (!v1.equals(v2)) {
      return false;
    }

    return true;
  }

  /**
   * The caller picks the association class; the first TNB_WebServiceAccessPoint at the object or
   * class level is returned, or null on failure.
   */
  public static CIMInstance getNodeAction(CIMClient client, CIMObjectPath opath,
    String conditionClass) {
    try {
      CIMInstance ret =
        getFirstAssociatorByObjectOrClassAssociation(client, opath, 2, conditionClass,
          "TNB_WebServiceAccessPoint", "Antecedent", "Dependent");
      return ret;
    } catch (CIMException ce) {
      return null;
    }
  }

}
