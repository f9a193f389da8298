/*
 * Caches one Properties object per configuration file name. Each is loaded from the conf directory
 * under a home path, which comes from sethome or else the hcmds.home system property. Each
 * instance also stores hcmds.home itself. For init.conf, an optional user.conf is layered on top,
 * with the first load kept as its defaults. sethome empties the cache so later lookups reload.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class hcmdsProperties extends Properties {


    private static Hashtable	m_conf = null;

    private static String	m_path = null;

    public static synchronized hcmdsProperties getInstance(String fname) {
        if (m_conf == null)
            m_conf = new Hashtable();
        // A cached instance is returned as is. A new instance is cached before loading, so one
        // left empty or partial by a missing file stays cached until sethome clears it.
        hcmdsProperties in = (hcmdsProperties)m_conf.get(fname);
        if (in != null)
            return in;
        in = new hcmdsProperties();
        m_conf.put(fname, in);
        String home;
        if (m_path != null)
            home = m_path;
        else
            home = System.getProperty("hcmds.home");
        // Without a home the instance has no hcmds.home entry, which hcmdsSystemOperation treats
        // as an error.
        if (home == null)
            return in;

        FileInputStream f = null;
        FileInputStream g = null;
        try {
            in.put("hcmds.home", home);
            File dir = new File(home, "conf");
            File plop = new File(dir, fname);
            f = new FileInputStream(plop);
            in.load(f);
            plop = new File(dir, "user.conf");
            if (plop.exists() && fname.equals("init.conf")) {
                g = new FileInputStream(plop);
                in = new hcmdsProperties(in);
                in.load(g);
                m_conf.put(fname, in);
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                }
                f = null;
            }
            if (g != null) {
                try {
                    g.close();
                } catch (IOException e) {
                }
                g = null;
            }
        }

        return in;
    }

    public static synchronized hcmdsProperties getServerInstance() {
        return hcmdsProperties.getInstance("init.conf");
    }

    public static hcmdsProperties getClientInstance() {
        return hcmdsProperties.getInstance("hsso.conf");
    }

    public static String getKeyStorePath() {
        String ks = getClientInstance().getProperty("hsso.keystore");
        if (ks == null) {
            String home;
            if (m_path != null)
                home = m_path;
            else
                home = System.getProperty("hcmds.home");

            // If neither source gives a home, File treats the null parent as absent and the result
            // is the relative path conf/HssoKeyStore.
            File dir = new File(home, "conf");
            File kspath = new File(dir, "HssoKeyStore");

            ks = kspath.toString();
        }
        return ks;
    }

    private hcmdsProperties() {
    }

    private hcmdsProperties(Properties p) {
        super(p);
    }

    public static synchronized void sethome(String server_home) {
        m_path = server_home;
        if (m_conf != null) {
            m_conf.clear();
        }
    }
}
