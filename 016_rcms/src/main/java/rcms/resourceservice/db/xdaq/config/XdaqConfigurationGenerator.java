/*
 * Turns a Group of resources into XDAQ XML configuration text, either one document for the whole
 * Group or one document per executive. The constructor does the shared preparation in a fixed
 * order: it gathers every executive from the nested groups, links each application back to its
 * executive, moves clashing endpoint ports on the same host, builds the I2O target map keyed by
 * class#instance, and indexes connections by their source resource. Each generator method then
 * builds a Partition root, adds a protocol section from the target map and Context elements for
 * executives and virtual resources, and pretty-prints the JDOM document. Per-executive output
 * holds only the targets and foreign contexts its applications reach through connections, and
 * unicasts are merged into one class-wide unicast when every counted instance of a class is
 * addressed.
 */
package rcms.resourceservice.db.xdaq.config;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.config.ConfigAttribute;
import rcms.resourceservice.db.resource.config.ConfigConnection;
import rcms.resourceservice.db.resource.config.ConfigEndPoint;
import rcms.resourceservice.db.resource.config.ConfigException;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.resourceservice.db.resource.service.VirtualResource;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.util.logger.RCMSLogger;

/**
 * Class that creates the Xdaq XML Configuration out of a Group object.
 * Main method that it employs is getXmlAllConfiguration which returns a String that is an xml
 * configuration file for running the complete Group.
 */

public class XdaqConfigurationGenerator {
    /**
     * Group this generator was built for; each public generator method checks it for null before
     * building anything.
     */
    private Group configuration = null;
    /**
     * Flat list of every executive found in the Group and its nested groups, in the order
     * getXdaqExecutiveResources returns them. It is filled once by the constructor and read by all
     * later steps.
     */
    private List<XdaqExecutiveResource> executives = null;

    /**
     * Namespace of the structural elements: Partition, Context, Application, Endpoint, Unicast and
     * Module.
     */
    private static org.jdom.Namespace nsXc =
            org.jdom.Namespace.getNamespace(
                    "xc",
                    "http://xdaq.web.cern.ch/xdaq/xsd/2004/XMLConfiguration-30");
    
    private static org.jdom.Namespace nsPol =
            org.jdom.Namespace.getNamespace(
                    "pol",
                    "http://xdaq.web.cern.ch/xdaq/xsd/2013/XDAQPolicy-10");

    /**
     * Used for the xsi:type attribute on every generated property element, and declared on each
     * Partition root.
     */
    private static org.jdom.Namespace nsXsi =
            org.jdom.Namespace.getNamespace(
                    "xsi",
                    "http://www.w3.org/2001/XMLSchema-instance");

    /**
     * Declared on each Partition root and used for the arrayType and position attributes of array
     * properties.
     */
    private static org.jdom.Namespace nsSoapenc =
            org.jdom.Namespace.getNamespace(
                    "soapenc",
                    "http://schemas.xmlsoap.org/soap/encoding/");

    /**
     * Namespace of the protocol element and of every target element in _i2oProtocolMap.
     */
    private static org.jdom.Namespace nsI2O =
            org.jdom.Namespace.getNamespace(
                    "i2o",
                    "http://xdaq.web.cern.ch/xdaq/xsd/2004/I2OConfiguration-30");

    /**
     * Static and shared by all instances: addProperties overwrites it with the namespace of the
     * application class being written, and the child-property helpers read whatever value the most
     * recent addProperties call left here.
     */
    private static org.jdom.Namespace nsProperties = null;

    static RCMSLogger logger = new RCMSLogger(XdaqConfigurationGenerator.class);

    /**
     * Value holder for one Unicast entry: destination class, optional destination instance and
     * logical network. A null instance makes addUnicasts leave the instance attribute off, which
     * combineUnicasts uses to address every instance of the class at once.
     */
    private class XdaqConfigUnicast {
        //Fields
        private String destinationApplicationName = "";
        /**
         * Null means the unicast targets all instances of the destination class.
         */
        private Integer destinationApplicationInstance = null;
        private String logicalNetworkName = "";
        //Constructors
        public XdaqConfigUnicast(String destinationApplicationName, Integer destinationApplicationInstance, String logicalNetworkName){
            this.destinationApplicationName=destinationApplicationName;
            this.destinationApplicationInstance=destinationApplicationInstance;
            this.logicalNetworkName=logicalNetworkName;
        }
        //Methods
        public void setDestinationApplicationName(String destinationApplicationName){
            this.destinationApplicationName=destinationApplicationName;
        }
        public String getDestinationApplicationName(){
            return this.destinationApplicationName;
        }
        public void setDestinationApplicationInstance(Integer destinationApplicationInstance){
            this.destinationApplicationInstance=destinationApplicationInstance;
        }
        public Integer getDestinationApplicationInstance(){
            return this.destinationApplicationInstance;
        }
        public void setLogicalNetworkName(String logicalNetworkName){
            this.logicalNetworkName=logicalNetworkName;
        }
        public String getLogicalNetworkName(){
            return this.logicalNetworkName;
        }
    }


    /**
     * Also separates class name and network name in the grouping keys of combineUnicasts. Keys are
     * split back with String.split, so class names and network names must not contain this
     * character.
     */
    private static final String _instanceDelimiter = "#"; // delimits instance number inside the following key string <appclass>#<instance> at the key of the _i2oProtocolMap  hashmap
    /**
     * Maps class#instance, for example "RU#3", to its prepared I2O target element. It is built
     * once by makeI2oProtocolMap and reused for every document that is generated.
     */
    private Map<String, Element> _i2oProtocolMap = null;
    /**
     * Source resource mapped to its outgoing connections, in the order the Group lists them;
     * filled by makeConnectionMap and read by every step that looks up connections.
     */
    private Map<Resource, List<ConfigConnection>> _connectionMap = null;

    /**
     * Constructor for the class allows to pre-set some params
     * the only mandatory one is the Group for which the Xdaq Configuration is being built
     * @param configuration
     * @throws XdaqConfigurationGeneratorException
     */
    public XdaqConfigurationGenerator( Group configuration )
            throws XdaqConfigurationGeneratorException{
        // assumes that Group is never null
        this.configuration = configuration;
        // Must come first, because the parent links, port resolution and both maps all iterate
        // this list.
        this.executives = getXdaqExecutiveResources(configuration);
        // Back propagate executive resource parantage;
        for(XdaqExecutiveResource ex : this.executives) {
            for(XdaqApplicationResource app : ex.getApplications()) {
                // Later steps reach an application's executive through
                // getXdaqExecutiveResourceParent, both to group foreign applications by executive
                // and to count applications, so every application is pointed at the executive that
                // lists it.
                if( app.getXdaqExecutiveResourceParent() != ex ) {
                    app.setXdaqExecutiveResourceParent( ex );
                }
            }
        }
        // Only the port resolution is timed here; t_checki20 is set once per generator and is not
        // accumulated.
        long start = System.nanoTime();
        // Ports are adjusted in the endpoint objects before any Endpoint element is written, so
        // every generated document sees the adjusted values.
        fastResolveI2OPortNumbers();
        t_checki20 = System.nanoTime()-start;
        // Throws when the Group mixes applications with and without pre-assigned TIDs, so such a
        // Group cannot produce a generator at all.
        makeI2oProtocolMap();
        makeConnectionMap();
    }

    /**
     * Groups all connections of the Group by their source resource. The HashMap relies on the
     * equals and hashCode of Resource, and each list keeps the connections in Group order, which
     * later fixes the order of the unicasts gathered for an application.
     */
    private void makeConnectionMap() {
        _connectionMap = new HashMap<Resource, List<ConfigConnection>>();
        for(ConfigConnection conn : configuration.getConfigConnections()) {
            List<ConfigConnection> connList = _connectionMap.get(conn.getSourceResource());
            if(connList == null) {
                connList = new ArrayList<ConfigConnection>();
                _connectionMap.put(conn.getSourceResource(),connList);
            }
            connList.add(conn);
        }
    }

    /**
     * Builds one document for the whole Group: a protocol section holding every I2O target, one
     * Context per executive, then one Context per virtual resource. Unicasts here are combined
     * with application counts taken over all executives, because processXdaqConnections is passed
     * as false.
     */
    public String getXmlAllConfiguration() throws XdaqConfigurationGeneratorException {
        if(configuration == null) {
            String msg = "Problem in getXmlAllConfiguration : the Group is null";
            logger.error(msg);
            throw new XdaqConfigurationGeneratorException( msg );
        }
        // The root declares xsi and soapenc once, so the property elements below can use those
        // prefixes.
        Element partition = new Element("Partition",nsXc);
        partition.addNamespaceDeclaration(nsXsi);
        partition.addNamespaceDeclaration(nsSoapenc);
        Document resultDocument = new Document(partition);
        addI2oProtocolForAllConfiguration(partition);
        addExecutivesForAllConfiguration(partition);
        // false means each virtual resource context carries its full properties section, unlike
        // the per-executive case.
        addVirtualResources(partition,configuration.getVirtualResources(), false);
        return XMLtoString(resultDocument);
    }

    /**
     * Cumulative nanosecond timings that are never reset. t_root, t_doc, t_i2o, t_ex4ex, t_exec
     * and t_xml2string grow only in getXmlForExecutive, where t_ex4ex covers addExecutive for the
     * executive itself and t_exec covers the foreign-executive step. t_ex4ex_scan and t_ex4ex_gen
     * grow on every fastAddExecutivesForExecutive call, including those made by
     * getXmlForEachExecutive.
     */
    long t_i2o = 0, t_exec = 0, t_xml2string = 0, t_ex4ex,t_ex4ex_scan,t_ex4ex_gen,t_root,t_doc,t_checki20;
    public long getTimeI2OConnections() { return t_i2o; }
    public long getTimeExecutive() { return t_exec; }
    public long getTimeXML2String() { return t_xml2string; }
    public long getTimeExForEx() { return t_ex4ex; }
    public long getTimeExForExScan() { return t_ex4ex_scan; }
    public long getTimeExForExGen() { return t_ex4ex_gen; }
    public long getTimeCreateRootDoc() { return t_root; }
    public long getTimeNewDoc() { return t_doc; }
    public long getTimeCheckI20() { return t_checki20; }

    /**
     * Produces the document one executive needs: only the I2O targets of its own applications and
     * of their connection destinations, its own full Context, then contexts for the virtual
     * resources and foreign executives it connects to.
     */
    public String getXmlForExecutive(XdaqExecutiveResource executive)
            throws XdaqConfigurationGeneratorException {
        long t;
        long stop;
        // Stopwatch pattern: each stop value becomes the start of the next interval, so the
        // intervals add up to the whole call without gaps.
        t = System.nanoTime();
        if(configuration == null) {
            String msg = "Problem in getXmlAllConfiguration : the Group is null";
            logger.error(msg);
            throw new XdaqConfigurationGeneratorException( msg );
        }
        Element partition = new Element("Partition",nsXc);
        partition.addNamespaceDeclaration(nsXsi);
        partition.addNamespaceDeclaration(nsSoapenc);
        stop = System.nanoTime();
        t_root += stop-t;
        t=stop;
        Document resultDocument = new Document(partition);
        stop = System.nanoTime();
        t_doc += stop-t;
        t=stop;
        addI2oProtocolForExecutive(partition,executive);
        stop = System.nanoTime();
        t_i2o += stop-t;
        t=stop;
        // true makes combineUnicasts count applications only in this executive and in the
        // executives its applications connect to, the same set whose contexts appear in this
        // document.
        addExecutive(partition,executive);
        stop = System.nanoTime();
        t_ex4ex += stop-t;
        t=stop;

        // add the contexts of the foreign executives this executive connects to
        try {
            // The exception is logged and wrapped again with this method's name as its message.
            fastAddExecutivesForExecutive(partition, executive);
        } catch (XdaqConfigurationGeneratorException e) {
            String msg = "Problem in getXmlForExecutive ";
            logger.error(msg, e);
            throw new XdaqConfigurationGeneratorException( msg, e );
        }
        stop = System.nanoTime();
        t_exec += stop-t;
        t=stop;
        String rtn = XMLtoString(resultDocument);
        stop = System.nanoTime();
        t_xml2string += stop-t;
        return rtn;
    }

    /**
     * Builds the same per-executive document as getXmlForExecutive for every executive, without
     * timing. The result is keyed by host name, so when two executives share a host, the document
     * built later replaces the earlier one.
     */
    public Hashtable<String, String> getXmlForEachExecutive() throws XdaqConfigurationGeneratorException {
        Hashtable<String, String> retVal = new Hashtable<String, String>();
        if(configuration == null) {
            // Returns null instead of throwing, unlike the other generator methods.
            return null;
        }
        for(int i=0; i<executives.size(); i++) {
            Element partition = new Element("Partition",nsXc);
            partition.addNamespaceDeclaration(nsXsi);
            partition.addNamespaceDeclaration(nsSoapenc);
            Document resultDocument = new Document(partition);
            XdaqExecutiveResource executive = (XdaqExecutiveResource)executives.get(i);
            addI2oProtocolForExecutive(partition,executive);
            addExecutive(partition,executive);

            // add the contexts of the foreign executives this executive connects to
            try {
                fastAddExecutivesForExecutive(partition, executive);
            } catch (XdaqConfigurationGeneratorException e) {
                String msg = "Problem in getXmlForEachExecutive ";
                logger.error(msg, e);
                throw new XdaqConfigurationGeneratorException( msg, e );
            }

            retVal.put(executive.getHostName(),XMLtoString(resultDocument));
        }
        return retVal;
    }

    public int getNumExecutives() {
        return this.executives.size();
    }

    public List<XdaqExecutiveResource> getExecutives() {
        // Returns the generator's own list, so changes made by a caller also affect later
        // generation.
        return this.executives;
    }

    public XdaqExecutiveResource getExecutiveAt(int position) {
        return this.executives.get(position);
    }
    
    /**
     * Collects all the Xdaq Exas that belong to the Group regargless of their
     * nesting level inside of the Group structure
     * Uses a recursive function that traces the nesting of Groups inside Group.
     * @param configuration
     * @return
     */
    private List<XdaqExecutiveResource> getXdaqExecutiveResources( Group configuration){
        // Depth-first collection: direct executive children of this Group come first, then the
        // executives of each child group in order. For example, a Group holding executive E1 and a
        // subgroup holding E2 yields [E1, E2]. Only resources that are themselves
        // XdaqExecutiveResource are taken.
        List<XdaqExecutiveResource> xdaqExecutives = new ArrayList<XdaqExecutiveResource>();
        List<Resource> childResources = configuration.getChildrenResources();
        for(int i=0;i<childResources.size();i++){
            Resource resource = (Resource)childResources.get(i);
            if(resource instanceof XdaqExecutiveResource){
                xdaqExecutives.add((XdaqExecutiveResource)resource);
            }
        }
        // Raw list; each element is cast to Group, so a child group list must hold only Group
        // objects.
        List childGroups = configuration.getChildrenGroups();
        for(int i=0;i<childGroups.size();i++){
            Group group = (Group)childGroups.get(i);
            List moreXdaqExecutives = getXdaqExecutiveResources(group);
            xdaqExecutives.addAll(moreXdaqExecutives);
        }
        return xdaqExecutives;
    }

    private void makeI2oProtocolMap() throws XdaqConfigurationGeneratorException {

        // sanity check: it is invalid to have some functions change i2o targets and others not

        // At least one application has a predefined tid, under such conditions all other applications must have
        // a predefined tid as well, i.e an exception is thrown otherwise
         
        int appsWithPredefinedTid = 0;
        // The two counters decide which of the three branches below runs. With no applications at
        // all, both stay zero and the assigning branch runs, giving TIDs only to virtual
        // resources.
        int appsWithoutPredefinedTid = 0;
        String className = null;
        String instance = null;
        int tid = 0;
        Element target = null;

    	// I2OConfiguration for all configuration
    	_i2oProtocolMap = new HashMap<String, Element>();
    	// The map is recreated, so the result depends only on the current executives and virtual
    	// resources.
    	for(XdaqExecutiveResource ex : executives) {
            for(XdaqApplicationResource app : ex.getApplications()) {
                if(app.getTID() == null)
                    appsWithoutPredefinedTid++;
                else
                    appsWithPredefinedTid++;
            }
        }
        // Mixing is rejected because automatically assigned TIDs starting at 100 could collide
        // with the pre-assigned ones.
        if( appsWithPredefinedTid != 0 && appsWithoutPredefinedTid != 0 )
        {
             // error cannot resolve this condition
             String msg = "Problem in  makeI2oProtocolMap: This configuration contains applications with pre-assigned TIDs" +
                     " (count = " + appsWithPredefinedTid + ") and applications without pre-assigned TIDs (count=" +
                     appsWithoutPredefinedTid + "). \n" +
            "Do not know how to assign TIDs in this case.";
            logger.error(msg);
            throw new XdaqConfigurationGeneratorException(msg);
        }
        else if ( appsWithPredefinedTid != 0 )
        {
            // assume the TID has been already properly assigned.
            logger.info( "XdaqConfigurationGenerator: Using pre-assigned TIDs.");
            for(XdaqExecutiveResource ex : executives) {
                for(XdaqApplicationResource app : ex.getApplications()) {
                    // getTID cannot return null here, because the mixed case has already thrown,
                    // so unboxing into tid is always possible.
                    tid = app.getTID();
                    // Applications whose TID is -1 get no target entry; their keys are then absent
                    // from the map, so they are also left out of per-executive protocol sections.
                    if (tid == -1) continue; // something wrong
                    className = app.getClassName();
                    instance = app.getInstance()+"";
                    target = new Element("target", nsI2O);
                    target.setAttribute("class", className);
                    target.setAttribute("instance", instance);
                    target.setAttribute("tid", tid+"");
                    _i2oProtocolMap.put(className + _instanceDelimiter + instance, target);
                }
            }
        }
        else
        {
            // assign tids to applications
            tid=100;
            // TIDs are numbered from 100 in executive order, then application order, then virtual
            // resources. For example, executives with two and one applications plus one virtual
            // resource give 100, 101, 102 and 103, and the log reports 103. A repeated
            // class#instance key replaces the earlier entry, but the counter still advances.
            logger.info( "XdaqConfigurationGenerator: assigning TIDs.");
            for(XdaqExecutiveResource ex : executives) {
                for(XdaqApplicationResource app : ex.getApplications()) {
                    className = app.getClassName();
                    instance = app.getInstance()+"";
                    target = new Element("target", nsI2O);
                    target.setAttribute("class", className);
                    target.setAttribute("instance", instance);
                    target.setAttribute("tid", tid+"");
                    _i2oProtocolMap.put(className + _instanceDelimiter + instance, target);
                    tid++;
                }
            }
            // Deal with virtual resources
            for(VirtualResource resource : this.configuration.getVirtualResources()) {
                // Virtual resources get targets only in this branch; with pre-assigned TIDs they
                // have no entry in the map.
                className = resource.getName();
                instance = resource.getInstance()+"";
                target = new Element("target", nsI2O);
                target.setAttribute("class", className);
                target.setAttribute("instance", instance);
                target.setAttribute("tid", tid+"");
                _i2oProtocolMap.put(className + _instanceDelimiter + instance, target);
                tid++;
            }
            // tid has already been advanced past the last assignment, so the highest used value is
            // tid - 1.
            logger.info( "Maximum TID used: "+ ( tid - 1) );
        }
    }
    
    /**
     * Puts every target into one protocol element, in HashMap iteration order rather than TID
     * order.
     */
    private void addI2oProtocolForAllConfiguration(Element partition)  {
    	Element protocolElement = new Element("protocol", nsI2O);
    	// The map's own elements are attached here instead of clones, so after this call they
    	// belong to this document.
    	protocolElement.addContent(_i2oProtocolMap.values()); // adds all the entries
        partition.addContent(protocolElement);
    }
    
    private void addI2oProtocolForExecutive(Element partition, XdaqExecutiveResource executive)  {
    	// order is important: strings are sorted with a lexicographic order
    	// class#instance, then class, then instance.
		// To order them properly from the insertion in the tree we define a custom comparator.
		Set<String> classKeys = new TreeSet<String>(new Comparator<String>(){
			// Orders keys by class name, then numerically by instance, so "Foo#2" sorts before
			// "Foo#10" even though plain string order would put it after. Keys that do not split
			// into exactly two parts fall back to string order. Equal class names with a
			// non-numeric instance compare as 0, so the TreeSet keeps only one of them.
			@Override
			public int compare(String lhs, String rhs) {
				// A null on either side compares as equal.
				if(lhs == null || rhs == null)
					return 0;
				String[] lhsParts = lhs.split(_instanceDelimiter);
				String[] rhsParts = rhs.split(_instanceDelimiter);
				if(lhsParts.length != 2 || rhsParts.length != 2)
					return lhs.compareTo(rhs);
				// first compare class names
				int classCmp = lhsParts[0].compareTo(rhsParts[0]);
				if(classCmp != 0)
					return classCmp;
				// then compare instance numbers
				// if either of them is not an integer they are treated as equal
				try {
					Integer lhsInstance = new Integer(lhsParts[1]);
					Integer rhsInstance = new Integer(rhsParts[1]);
					return lhsInstance.compareTo(rhsInstance);
				} catch (NumberFormatException nfe) {
					return 0;
				}
			}
		});

    	// first forage for all the targets of this executive
    	// using the first layout: <target class="testEXE1Receiver_1" instance="0" tid="400" />
        for(XdaqApplicationResource app : executive.getApplications()) {
        	// add to hashtable if class has a tid
        	if(_i2oProtocolMap.containsKey(app.getClassName() + _instanceDelimiter + app.getInstance())) {    
        		// Own applications are added only if they have a target. A missing destination
        		// key, by contrast, is added below anyway and then logged when the protocol
        		// element is built.
        		classKeys.add(app.getClassName() + _instanceDelimiter + app.getInstance());
        	}
        	
        	// add the connections
        	if(_connectionMap.get(app) == null)
        		continue; // app has no connections, skip
        	// Only XdaqConfigConnection instances contribute destinations; connections of any
        	// other type are ignored here.
        	for(ConfigConnection conn : _connectionMap.get(app)) {
        		if(conn instanceof XdaqConfigConnection) {
        			Resource resource = conn.getDestinationResource();
        			if(resource instanceof XdaqApplicationResource) {
        				// Application OK
        				XdaqApplicationResource destinationApplication = (XdaqApplicationResource)resource;
        				classKeys.add(destinationApplication.getClassName() + _instanceDelimiter + destinationApplication.getInstance());
        			} else if(resource instanceof VirtualResource) {
        				VirtualResource destinationVResource = (VirtualResource)resource;
        				classKeys.add(destinationVResource.getName() + _instanceDelimiter + destinationVResource.getInstance());
        			}
        		}
        	}
        }
        // now generate the <protocol> section of this executive configuration
        Element protocolElement = new Element("protocol", nsI2O);
       	// Each stored element is cloned because the same map entries serve every generated
       	// document, and a JDOM element can have only one parent at a time.
       	for(String key : classKeys) {
        	Element e = _i2oProtocolMap.get(key);
        	if(e == null)
        		logger.error("Error rertieving I2O Target element for " + key + ";");
        	else
        		protocolElement.addContent((Element)e.clone());
         }
        // The protocol section is added before any Context, so it comes first in the output.
        partition.addContent(protocolElement);
    }
    
    /**
     * Writes one full Context per executive, in executives order: endpoints, applications with
     * properties and unicasts, then modules. Unlike addExecutive, no policy section is written
     * here, and unicasts use counts over all executives.
     */
    private void addExecutivesForAllConfiguration( Element partition ) throws XdaqConfigurationGeneratorException {
        for(int i=0;i<executives.size();i++){
            XdaqExecutiveResource executive = (XdaqExecutiveResource)executives.get(i);
            List<ConfigEndPoint> endPoints = executive.getConfigEndpoints();
            List<XdaqApplicationResource> applications =
                executive.getApplications();
            Element context = new Element("Context",nsXc);
            String contextURLvalue = "";
            // An executive without a URL still gets a Context, with an empty url attribute.
            if(executive.getURL() != null) {  // if there is an URL to use
                contextURLvalue = executive.getURL().toString();
            }
            context.setAttribute("url",contextURLvalue);
            addEndPoints(context,endPoints);
            addApplications(context,applications, false);
            addModules(context,applications);
            partition.addContent(context);
        }
    }

    /**
     * Gives an executive's document the contexts of everything it sends to. A first pass over the
     * connections of its applications collects three maps: destination applications grouped by
     * their executive, the destination endpoints per executive, and virtual destinations grouped
     * by URI string. A second pass writes the virtual-resource contexts, then one light Context
     * per foreign executive, sorted by host and port.
     */
    private void fastAddExecutivesForExecutive(Element partition, XdaqExecutiveResource executive)
            throws XdaqConfigurationGeneratorException {
      long t_start = System.nanoTime();
      // Keyed by executive object; each value holds the destination applications reached there,
      // with duplicates removed by the HashSet.
      Map<XdaqExecutiveResource,Set<XdaqApplicationResource>> eoe = new HashMap<XdaqExecutiveResource,Set<XdaqApplicationResource>>();
      // Endpoints for every foreign executive (for auto-discovery)
      Map<XdaqExecutiveResource,Set<ConfigEndPoint>> appendpoints = new HashMap<XdaqExecutiveResource,Set<ConfigEndPoint>>();
      // a map URI -> virtual resources associated
      Map<String, Set<VirtualResource>> e4v = new HashMap<String, Set<VirtualResource>>();
      for(XdaqApplicationResource app : executive.getApplications()) {
    	// Applications with no outgoing connections add nothing.
    	if(_connectionMap.get(app) == null)
          continue;
      for(ConfigConnection conn : _connectionMap.get(app)) {
        // Any connection type counts here, but only XdaqConfigConnection instances supply
        // endpoints below.
        if(conn.getDestinationResource() instanceof XdaqApplicationResource) {
          XdaqApplicationResource dest = (XdaqApplicationResource)conn.getDestinationResource();
          XdaqExecutiveResource destExec = dest.getXdaqExecutiveResourceParent();
          // Identity comparison with the executive being generated: its own applications are
          // already written in full by addExecutive.
          if(destExec == executive) continue; // no need to add essentially twice
          Set<XdaqApplicationResource> S = eoe.get(destExec);
          if(S == null) {
            S = new HashSet<XdaqApplicationResource>(1);
            eoe.put(destExec, S);
          }
          S.add(dest);
          // extract endpoints for this executive
          if(conn instanceof XdaqConfigConnection) {
            // Only the endpoint a connection targets is collected, so a foreign context lists just
            // the endpoints actually used, not all the endpoints of that executive.
            XdaqConfigConnection xcc = (XdaqConfigConnection)conn;
            Set<ConfigEndPoint> eps = appendpoints.get(destExec);
            if(eps == null) {
                eps = new HashSet<ConfigEndPoint>(1);
                appendpoints.put(destExec,eps);
            }
            // The HashSet removes endpoints reached by several connections, by ConfigEndPoint
            // equality.
            eps.add(xcc.getDestinationEndPoint());
          }
        } else if(conn.getDestinationResource() instanceof VirtualResource) {
            // Virtual destinations are grouped by the string form of their URI, so resources
            // sharing a URI end up in one Context.
            VirtualResource dest = (VirtualResource)conn.getDestinationResource();
            // Add it to the map
            Set<VirtualResource> S = e4v.get(dest.getURI().toString());
            if(S == null) {
                S = new HashSet<VirtualResource>();
                e4v.put(dest.getURI().toString(), S);
            }
            S.add(dest);
        }
      }
      }
      // finished building the map
      long t_stop = System.nanoTime();
      t_ex4ex_scan += t_stop-t_start;
      // The virtual-resource contexts are written next, before the foreign executive contexts,
      // with infoOnly true so their properties are left out: this document only needs to know how
      // to address them.
      t_start=t_stop;

      // Generate the Configuration for all the virtual resources
      addVirtualResources(partition, e4v, true);

      // Orders by host name, then port number. It never returns 0: equal host and port compare as
      // -1, so distinct executives that share host and port are all kept instead of being merged.
      // For example, host "h" with port 40000 against host "h" with port 40001 gives -1.
      SortedSet<XdaqExecutiveResource> EoE = new TreeSet<XdaqExecutiveResource>(new Comparator<XdaqExecutiveResource>(){
        public int compare(XdaqExecutiveResource x, XdaqExecutiveResource y) {
              if(x == null || y == null) return -1;
              if(x.getHostName() == null) return -1;
              int hnc = x.getHostName().compareTo(y.getHostName());
              if(hnc != 0) return hnc;
              return (x.getPortNumber() > y.getPortNumber() ? 1 : -1);
        }
      });
      // Sorting makes the order of the foreign contexts stable between runs, since the keySet of a
      // HashMap has no defined order.
      EoE.addAll(eoe.keySet()); // sort them out before writing into XML

      // now we have the (list of, applications) per (executive in executives);
      for(XdaqExecutiveResource ex : EoE) {
        // As for local executives, a missing URL gives an empty url attribute.
        String contextURLvalue = "";
        Element context = new Element("Context",nsXc);
        if(ex.getURL() != null) {  // if there is an URL to use
          contextURLvalue = ex.getURL().toString();
        }
        context.setAttribute("url",contextURLvalue);
        // Foreign applications get only their identifying attributes, with no properties, unicasts
        // or modules.
        addLightApplications(context, eoe.get(ex));
        // An executive reached only through connections that are not XdaqConfigConnection gets a
        // Context with no Endpoint elements.
        if(appendpoints.containsKey(ex)) addEndPoints(context, appendpoints.get(ex));
        partition.addContent(context);
      }
      t_stop = System.nanoTime();
      t_ex4ex_gen += t_stop-t_start;
    }

    /**
     * Writes the full Context for the executive being generated: an optional policy element first,
     * then endpoints, applications with properties and unicasts, then modules.
     */
    private void addExecutive( Element partition, XdaqExecutiveResource executive ) throws XdaqConfigurationGeneratorException {
        Element context = null;
        List<ConfigEndPoint> endPoints = executive.getConfigEndpoints();
        List<XdaqApplicationResource> applications =
            executive.getApplications();
        context = new Element("Context",nsXc);
        String contextURLvalue = "";
        if(executive.getURL() != null) {  // if there is an URL to use
            contextURLvalue = executive.getURL().toString();
        }
        context.setAttribute("url",contextURLvalue);

        // if exists - add policy section at the begining of context
        if (executive.getPolicy() != null && !executive.getPolicy().equals("")) {
            // A policy counts as present only when it is non-null and non-empty.
            SAXBuilder builder = new SAXBuilder();
            Document policyDoc;
            try {
                // The stored policy is a fragment, so it is wrapped in a pol:policy root that
                // declares the policy namespace, which lets SAXBuilder parse it as one document.
                policyDoc = builder.build(new StringReader("<pol:policy xmlns:pol=\"http://xdaq.web.cern.ch/xdaq/xsd/2013/XDAQPolicy-10\" >"+executive.getPolicy()+ "</pol:policy>"));
                policyDoc.getRootElement().getText();
                // detach removes the root from its parsed Document, which JDOM requires before the
                // element can be added to the context.
                context.addContent( policyDoc.getRootElement().detach() );
            } catch (JDOMException e) {
                // A policy that fails to parse is printed to standard output and left out; the
                // rest of the context is still generated.
                System.out.println(e);
            } catch (IOException e) {
                System.out.println(e);
            }
        }
        // Endpoints, applications and modules follow the policy in this fixed order.
        addEndPoints(context,endPoints);
        addApplications(context,applications,true);
        addModules(context,applications);
        partition.addContent(context);
    }

   /**
    * Writes one Context per virtual resource, in list order, with the URI as url, or an empty url
    * when the URI is null. Every application gets id 50, which is enough because each one sits
    * alone in its own Context. infoOnly true leaves out the properties section.
    */
   private void addVirtualResources(Element partition, List<VirtualResource> virtualResources, boolean infoOnly) {
    	for(int i=0; i < virtualResources.size(); i++ ) {
    		VirtualResource virtualResource = (VirtualResource)virtualResources.get(i);
    		
    		// Create context element
         	Element context = null;
            context = new Element("Context",nsXc);
            String contextURLvalue = "";
            if(virtualResource.getURI() != null) {  // if there is an URL to use
                contextURLvalue = virtualResource.getURI().toString();
            }
            context.setAttribute("url",contextURLvalue);
            
            // Create Application Element
            String className = virtualResource.getName();
            String instance = virtualResource.getInstance() + "";
            String network = "local";
            // Fixed id; there is only one application in each Context built by this method.
            String id = "50";
            Element application = new Element("Application",nsXc);
            application.setAttribute( "class", className );
            application.setAttribute( "id", id );
            application.setAttribute( "instance", instance );
            application.setAttribute( "network", network );
       
            // Set attributes
            for(int j=0; j < virtualResource.getNumAttributes(); j++) {
                ConfigAttribute attribute = virtualResource.getAttributeAt(j);
                // JDOM setAttribute replaces an existing attribute of the same name, so a resource
                // attribute named class, id, instance or network overrides the default value set
                // just above.
                application.setAttribute( attribute.getName(), attribute.getValue() );
            }
            // can be skipped in the 'add executive for executive case'
            if(!infoOnly)
                addProperties(application, virtualResource.getProperties(), className);
            
            // The application is added to its own Context before that Context is added to the
            // partition.
            context.addContent( application );
            
            partition.addContent( context );
    	}
    }
    
    /**
     *  Build one context per URL holding the virtual resources of that URL.
     */
    private void addVirtualResources(Element partition, Map<String, Set<VirtualResource>> e4vr,
    		boolean infoOnly) {
    	// Context order follows HashMap key order, so it is not fixed between runs.
    	for(String ctxurl : e4vr.keySet()) {
    		Element context = new Element("Context",nsXc);
    		context.setAttribute("url", ctxurl);

    		// The id counter restarts for each Context, because ids only need to be unique within
    		// one Context.
    		int id = 50;

    		// Iteration order of the HashSet decides which resource gets which id; three resources
    		// sharing one URI get 50, 51 and 52 in an unspecified assignment.
    		for(VirtualResource vr : e4vr.get(ctxurl)) {
    			String className = vr.getName();
                String instance = vr.getInstance()+"";
                String network = "local";
                
                // Post-increment: the current value is used, then the counter advances for the
                // next resource.
                String appid = id++ + ""; // unique within the context
                Element application = new Element("Application", nsXc);
                application.setAttribute("class", className);
                application.setAttribute("id", appid);
                application.setAttribute("instance", instance);
                application.setAttribute("network", network);
                
                // Set attributes
                for(int j=0; j<vr.getNumAttributes(); j++) {
                    ConfigAttribute attribute = vr.getAttributeAt(j);
                    application.setAttribute( attribute.getName(), attribute.getValue());
                }
                // in this case, we can skip it
                if(!infoOnly) addProperties(application, vr.getProperties(), className);
                
                context.addContent(application);
    		}
    		partition.addContent(context);
    	}

    }
   
    /**
     * Writes one Endpoint per endpoint in the given collection's order, skipping those whose
     * logical network is SOAP in any letter case.
     */
    private void addEndPoints(Element context, Collection<ConfigEndPoint> endPoints ) {
        for(ConfigEndPoint endPoint : endPoints) {
            String hostname = endPoint.getHostName();
            String network = endPoint.getLogicalNetworkName();
            String port = endPoint.getPortNumber();
            String protocol = endPoint.getProtocol();
            String service = endPoint.getService();
            // Add endpoint only if the network is not 'SOAP'.
            if(!network.toUpperCase().equals("SOAP")) {
                // Extra endpoint attributes are applied after the standard five, so one with the
                // same name replaces the standard value.
                Element endPointElement = new Element("Endpoint", nsXc);
                endPointElement.setAttribute("hostname",hostname);
                endPointElement.setAttribute("network",network);
                endPointElement.setAttribute("port",port);
                endPointElement.setAttribute("protocol",protocol);
                endPointElement.setAttribute("service",service);
                for(int i=0;i<endPoint.getNumAttributes();i++) {
                    ConfigAttribute attribute = endPoint.getAttributeAt(i);
                    endPointElement.setAttribute(attribute.getName(),attribute.getValue());
                }
                context.addContent(endPointElement);
            }
        }
    }
    
    /**
     * Writes one Application per resource with id taken from getLid, then its extra attributes,
     * properties section and Unicast children. processXdaqConnections is passed through to
     * combineUnicasts, where it chooses which executives are counted.
     */
    private void addApplications( Element context, List<XdaqApplicationResource> applications, boolean processXdaqConnections )
        throws XdaqConfigurationGeneratorException {
        for(int i=0;i<applications.size();i++){
        	XdaqApplicationResource application = (XdaqApplicationResource)applications.get(i);
            String className = application.getClassName();
            String instance = application.getInstance() + "";
            String network = "local";
            // The lid is written as the id unchanged; it is not checked for uniqueness here.
            String id = application.getLid();
            List<ConfigProperty> properties = application.getProperties();
            Element applicationWithProperties =
                new Element("Application",nsXc);
            applicationWithProperties.setAttribute("class",className);
            applicationWithProperties.setAttribute("id",id);
            applicationWithProperties.setAttribute("instance",instance);
            applicationWithProperties.setAttribute("network",network);
            if( application.getNumAttributes() > 0 ) {
                 for(int j=0;j<application.getNumAttributes();j++) {
                     ConfigAttribute attribute = application.getAttributeAt(j);
                     // Written after the standard attributes, so same-named extra attributes
                     // override class, id, instance or network.
                     applicationWithProperties.setAttribute(attribute.getName(),attribute.getValue());
                }
            }
            // Properties come before unicasts, so the properties element precedes the Unicast
            // elements in the output.
            addProperties(applicationWithProperties,properties, className);
            // add unicasts
            addUnicasts( applicationWithProperties, application, processXdaqConnections );
            context.addContent(applicationWithProperties);
        }
    }
    
   /**
    * Builds the minimal Application elements used in foreign executive contexts, with no
    * properties or unicasts, and adds them to the Context in a single call.
    */
   private void addLightApplications(Element context, Collection<XdaqApplicationResource> applications) {
        List<Element> elList = new ArrayList<Element>();
        for(XdaqApplicationResource app : applications) {
            String className = app.getClassName();
            String instance = app.getInstance() + "";
            String network = "local";
            String id = app.getLid();
            Element applicationWithProperties =
                new Element("Application",nsXc);
            applicationWithProperties.setAttribute("class",className);
            applicationWithProperties.setAttribute("id",id);
            applicationWithProperties.setAttribute("instance",instance);
            applicationWithProperties.setAttribute("network",network);
            if( app.getNumAttributes() > 0 ) {
                for(int j=0;j<app.getNumAttributes();j++) {
                    ConfigAttribute attribute = app.getAttributeAt(j);
                    applicationWithProperties.setAttribute(attribute.getName(),attribute.getValue());
                }
            }
            elList.add(applicationWithProperties);
        }
        // Order follows the iteration of the collection passed in, which in
        // fastAddExecutivesForExecutive is a HashSet.
        context.addContent(elList);
    }
    
    /**
     * Add a <properties>...</properties> section
     * @param configProperties contains properties; these can be recursively constructed types
     */
    private void addProperties( Element applicationWithProperties, List<ConfigProperty> configProperties, String nsName ) {
        // An empty list adds no properties element at all.
        if( configProperties.size() > 0 ){
            // The property namespace is per application class: for class "MyApp" it is
            // "urn:xdaq-application:MyApp". The static field is set here so the recursive child
            // helpers use the same namespace.
            nsProperties =
                org.jdom.Namespace.getNamespace("urn:xdaq-application:"+nsName);
            Element properties = new Element("properties",nsProperties);
            properties.setAttribute("type","soapenc:Struct", nsXsi);
            for(int i=0; i < configProperties.size(); i++) {
                ConfigProperty configProperty = configProperties.get(i);
                String name = configProperty.getName();
                String type = configProperty.getType();
                String value = configProperty.getValue();
                List<ConfigProperty> childrenProperties =
                    configProperty.getChildrenProperties();
                Element property =
                    new Element(name,nsProperties);
                // An array property states its size in arrayType, for example three children give
                // "xsd:ur-type[3]", and its children are written as position-numbered item
                // elements. The type must not be null, since equals is called on it.
                if(type.equals("array")) {
                    int num = configProperty.getNumChildrenProperties();
                    property.addNamespaceDeclaration(nsSoapenc);
                    property.setAttribute("arrayType", "xsd:ur-type[" + num +"]", nsSoapenc);
                    property.setAttribute("type","soapenc:Array", nsXsi);

                    addArrayChildrenProperties(property, childrenProperties);
                    properties.addContent(property);
                }
                if(type.equals("structure")) {
                    property.addNamespaceDeclaration(nsSoapenc);
                    property.setAttribute("type", "soapenc:Struct", nsXsi);
                    addChildrenProperties(property, childrenProperties);
                    properties.addContent(property);
                }
                // Any other type becomes xsd:<type> with the value as text, for example
                // "xsd:unsignedInt". Children are still appended after the text.
                if(!type.equals("array") && !type.equals("structure")) {
                    property.setAttribute("type","xsd:"+type, nsXsi);
                    property.setText(value);
                    addChildrenProperties(property, childrenProperties);
                    properties.addContent(property);
                }
            }
            applicationWithProperties.addContent(properties);
        }
    }

    /**
     * Adds a list of children properties to some property (must be array)
     * @param parentProperty
     * @param configProperties
     */
    private void addArrayChildrenProperties(Element parentProperty, List<ConfigProperty> configProperties) {
        // Array members are written as "item" elements rather than under their own names, and each
        // gets a soapenc:position of its index. For example, the second child gets position "[1]".
        // Nested arrays and structures recurse through the two helpers.
        for(int i=0; i < configProperties.size(); i++) {
            ConfigProperty configProperty = configProperties.get(i);
            String type = configProperty.getType();
            String value = configProperty.getValue();
            List<ConfigProperty> childrenProperties = configProperty.getChildrenProperties();

            Element property = new Element("item",nsProperties);
            // Position comes from the list index, so the item order in the XML matches the order
            // in the list.
            property.setAttribute("position", "["+ i + "]", nsSoapenc);
            if(type.equals("array")) {
                int num = configProperty.getNumChildrenProperties();
                property.addNamespaceDeclaration(nsSoapenc);
                property.setAttribute("arrayType", "xsd:ur-type[" + num +"]", nsSoapenc);
                property.setAttribute("type","soapenc:Array", nsXsi);
                addArrayChildrenProperties(property, childrenProperties);
            }
            if(type.equals("structure")) {
                property.addNamespaceDeclaration(nsSoapenc);
                property.setAttribute("type","soapenc:Struct", nsXsi);
                addChildrenProperties(property, childrenProperties);
            }
            if(!type.equals("array") && !type.equals("structure")) {
                property.setAttribute("type","xsd:"+type, nsXsi);
                property.setText(value);
                addChildrenProperties(property, childrenProperties);
            }
            parentProperty.addContent(property);
        }
    }

    /**
     * Adds a list of children properties to some property (must be complex)
     * @param parentProperty
     * @param configProperties
     */
    private void addChildrenProperties(Element parentProperty, List<ConfigProperty> configProperties) {
        // Struct members keep their own names as element names, in the property namespace last set
        // by addProperties. Type dispatch is the same as in addProperties, recursing into arrays
        // and structures.
        for(int i=0; i < configProperties.size(); i++) {
            ConfigProperty configProperty = configProperties.get(i);
            String name = configProperty.getName();
            String type = configProperty.getType();
            String value = configProperty.getValue();
            List<ConfigProperty> childrenProperties = configProperty.getChildrenProperties();
            Element property =
                new Element(name, nsProperties);
            if(type.equals("array")) {
                int num = configProperty.getNumChildrenProperties();
                property.addNamespaceDeclaration(nsSoapenc);
                property.setAttribute("arrayType", "xsd:ur-type[" + num +"]", nsSoapenc);
                property.setAttribute("type","soapenc:Array", nsXsi);
                addArrayChildrenProperties(property, childrenProperties);
            }
            if(type.equals("structure")) {
                property.addNamespaceDeclaration(nsSoapenc);
                property.setAttribute("type","soapenc:Struct", nsXsi);
                addChildrenProperties(property, childrenProperties);
            }
            if(!type.equals("array") && !type.equals("structure")) {
                property.setAttribute("type","xsd:"+type, nsXsi);
                property.setText(value);
                addChildrenProperties(property, childrenProperties);
            }
            parentProperty.addContent(property);
        }
    }

    /**
     * Add unicasts
     * if _connectionMap contains connections that starts from the application under consideration
     * then add unicasts
     * @param application
     * @param xrdapp
     */
    private void addUnicasts(Element application, XdaqApplicationResource xrdapp, boolean processXdaqConnections )
    	throws XdaqConfigurationGeneratorException {
        // Each XdaqConfigConnection from this application yields one raw unicast before combining.
        // Every destination that is not a VirtualResource must be an XdaqApplicationResource, or
        // the cast below throws ClassCastException.
        List<XdaqConfigUnicast> xdaqUnicasts  = new ArrayList<XdaqConfigUnicast>();

        // An application with no outgoing connections gets no Unicast elements.
        if(!_connectionMap.containsKey(xrdapp)) {
            // if there is no map element handle it here by returning only.
            return;
        }
        for(ConfigConnection conn : _connectionMap.get(xrdapp)) {
        	if(conn instanceof XdaqConfigConnection) {
        		XdaqConfigConnection xdaqConnection = (XdaqConfigConnection)conn;
        		Resource resource = conn.getDestinationResource();
        		// virtual resources get no unicast
        		if(!(resource instanceof VirtualResource)) {
        			// The network is taken from the destination endpoint of the connection, not
        			// from the source.
        			XdaqApplicationResource destinationApplication = (XdaqApplicationResource)resource;
        			String className = destinationApplication.getClassName();
        			Integer instance = destinationApplication.getInstance();
        			String logicalNetworkName = xdaqConnection.getDestinationEndPoint().getLogicalNetworkName();
        			xdaqUnicasts.add( new XdaqConfigUnicast( className, instance, logicalNetworkName ) );
        		}
        	}
        }

        // Replaces the raw list with the grouped form: either one instance-less unicast per class
        // and network, or one unicast per distinct instance.
        xdaqUnicasts = combineUnicasts( xrdapp, processXdaqConnections, xdaqUnicasts);

        for(XdaqConfigUnicast xdaqUnicast : xdaqUnicasts) {
        	String className = xdaqUnicast.getDestinationApplicationName();
        	Integer instance = xdaqUnicast.getDestinationApplicationInstance();
        	String logicalNetworkName = xdaqUnicast.getLogicalNetworkName();

        	// do not process if a SOAP network connection
        	if(logicalNetworkName.toUpperCase().equals("SOAP"))
        		continue;

            // SOAP unicasts have already been skipped; they still took part in combining.
            Element unicast = new Element("Unicast", nsXc);
            unicast.setAttribute("class", className);
            // insert the instance attribute only if set
            if( instance != null ) {
                // The instance attribute is left off only for class-wide unicasts produced by
                // combineUnicasts.
                unicast.setAttribute("instance", instance.toString());
            }
            unicast.setAttribute("network", logicalNetworkName);

            application.addContent(unicast);
        }
    }

    /**
     * Builds Module elements from the applications' space-separated module paths, resolving
     * relative paths against each application's XDAQ path and dropping duplicates and blanks. For
     * example, module path "lib/a.so /opt/b.so" with XDAQ path "/x" gives "/x/lib/a.so" and
     * "/opt/b.so".
     */
    private void addModules( Element context, List<XdaqApplicationResource> applications ) {
        Vector<String> modules = new Vector<String>();
        for(int i=0; i<applications.size(); i++) {
            XdaqApplicationResource application = (XdaqApplicationResource)applications.get(i);
            String modulesString = application.getModulePath();
            // Splitting on a single space turns runs of spaces into empty tokens, for example "a
            // b" gives "a", "" and "b"; the empty token is kept here and skipped when the Module
            // elements are written.
            String[] tokens = (Pattern.compile(" ")).split(modulesString);
            for(int k=0; k<tokens.length; k++) {
                String module = tokens[k].toString().trim();  // Trim removes lead and trailing spaces
                // if xdaq_path first path character is not '/' then add xdaq_path
                if(module.length() > 1) {
                    // Only tokens longer than one character are checked, so a one-character token
                    // is never prefixed.
                    if(!module.substring(0,1).equals("/")) {
                        // Add xdaq_path
                        String xdaqPath = application.getXdaqPath();
                        module = xdaqPath + "/" + module;
                    }
                }
                modules.add(module);
            }
        }
        // eliminate all duplicates
        for(int i=0; i < modules.size(); i++) {
            // Removes later copies so only the first occurrence stays, which keeps the order in
            // which modules were first listed.
            for(int k=i+1; k < modules.size(); k++) {
                // The loop repeats at the same k because removal shifts the next element into that
                // position.
                while((i < modules.size()) && (k< modules.size()) && ((modules.elementAt(i)).equals(modules.elementAt(k)))) {
                    modules.removeElementAt(k);
                }
            }
        }
        for(int i=0; i<modules.size(); i++) {
            String modulePath = modules.elementAt(i).toString();
            // Skips the blank tokens left over from the split.
            if(modulePath.trim().equals("")) { // skip the "" and " " entries
                continue;
            }
            Element module = new Element("Module", nsXc);
            module.setText(modulePath);
            // add to context
            context.addContent(module);
        }
    }

    /**
     * Counts applications per class name over a chosen set of executives; combineUnicasts compares
     * against these counts. With processXdaqConnections true, the set is this executive plus the
     * parent executive of every application destination reached from its applications. Otherwise
     * it is every executive of the Group. For example, class "RU" with two instances on E1 and one
     * on E2 counts 3 when both are included.
     */
    private Map<String, Integer> getAppCountsInXMLFile(XdaqExecutiveResource executive, boolean processXdaqConnections)
    {
        // if processXdaqConnections==TRUE then new XML file must be generated
        // if processXdaqConnections==FALSE then XML file must be already generated
        // and autodiscovery will be used to process application unicasts and get
        // correct class names, instances and networks to send massage.

        Set<XdaqExecutiveResource> exec4count = new HashSet<XdaqExecutiveResource>();

        // This branch counts only the executives whose applications appear in the same
        // per-executive document.
        if (processXdaqConnections == true)
        {
            // apps count from new xml that being generated by xml generator.
            exec4count.add(executive);
            // scan all source apps from current executive for xdaq connections.
            // if they destination app is different exec then add this exec to the set.
            for(XdaqApplicationResource app: executive.getApplications())
            {
                if(_connectionMap.get(app) == null)
                  continue;
                for(ConfigConnection cc : _connectionMap.get(app))
                {
                    if(!(cc.getDestinationResource() instanceof XdaqApplicationResource))
                        continue;
                    XdaqApplicationResource destApp = (XdaqApplicationResource)cc.getDestinationResource();
                    // Any connection type with an application destination counts here, matching
                    // the grouping in fastAddExecutivesForExecutive.
                    exec4count.add(destApp.getXdaqExecutiveResourceParent());
                }
            }
        }
        else
        {
            // apps count over all executives of the configuration,
            // we will use autodiscovery mechanizm.
            exec4count.addAll(this.executives);
        }

        // count apps descripbed in the xml files
        Map<String, Integer> cnt = new HashMap<String, Integer>();
        // Executives are taken from a HashSet, so each one is counted only once even when reached
        // by several connections.
        for(XdaqExecutiveResource ex : exec4count)
        {
            for(XdaqApplicationResource app: ex.getApplications())
            {
                Integer value = 1;
                if(cnt.containsKey(app.getClassName()))
                  value = cnt.get(app.getClassName())+1;
                cnt.put(app.getClassName(), value);
            }
        }
        return cnt;
    }

    /**
     * Groups the raw unicasts by class#network into sorted sets of instances. When a set holds as
     * many instances as there are counted applications of that class, the whole group becomes one
     * unicast with no instance. Otherwise there is one unicast per instance, in ascending order.
     * For example, targets RU#0, RU#1 and RU#2 on network "tcp" with an RU count of 3 become one
     * class-wide unicast, while RU#0 and RU#2 alone stay two unicasts.
     */
    private List<XdaqConfigUnicast> combineUnicasts(XdaqApplicationResource xrdapp, boolean processXdaqConnections, List<XdaqConfigUnicast> uniList) throws XdaqConfigurationGeneratorException {
        // Group all unicast information for optimization
        // map <string - dest app class name + network name,  set of dest app instances>
        Map<String,Set<Integer>> uniquePairs =  new HashMap<String,Set<Integer>>();
        // The TreeSet removes repeated instances, so two connections to the same instance and
        // network count once.
        for(XdaqConfigUnicast unicast : uniList)
        {
            // combaine all children in one tree node
            String key = unicast.getDestinationApplicationName()+_instanceDelimiter+unicast.getLogicalNetworkName();
            if(uniquePairs.containsKey(key))
            {
              uniquePairs.get(key).add(unicast.getDestinationApplicationInstance());
            }
            else
            {
                Set<Integer> instances = new TreeSet<Integer>();
                instances.add(unicast.getDestinationApplicationInstance());
                uniquePairs.put(key,instances);
            }
        }

        // combaining again to reduce size of unicasts
        List<XdaqConfigUnicast> optimizedUnicasts = new ArrayList<XdaqConfigUnicast>();
        String destinationApplicationName;
        String logicalNetworkName;

        // apps count from new or already generated xml file
        Map<String, Integer> cnt = getAppCountsInXMLFile(xrdapp.getXdaqExecutiveResourceParent(), processXdaqConnections);

        // get optimized unicast
        for(String opt_psq : uniquePairs.keySet())
        {
            // Relies on class names holding no '#', so that element 0 is the class and element 1
            // the network.
            String[] destination_and_network = opt_psq.split(_instanceDelimiter);
            destinationApplicationName = destination_and_network[0];
            logicalNetworkName = destination_and_network[1];

            // A destination class missing from the counts aborts generation, which happens if its
            // executive was not among those counted.
            if(!cnt.containsKey(destinationApplicationName)) throw new XdaqConfigurationGeneratorException("Error in combineUnicasts: application count for class '"+destinationApplicationName+"' not found.");
            // if number of children == number of all applications described in object model(XML files)
            // we can combine all of them in one unicast without instance attribute specified
            // it mean that correspondent massage will send to each application on the host with nethwork and application class specified.
            if((uniquePairs.get(opt_psq).size()  ==  cnt.get(destinationApplicationName)))
            {
                // null instance makes addUnicasts omit the instance attribute, so one Unicast
                // reaches every instance of the class on that network.
                optimizedUnicasts.add(new XdaqConfigUnicast(destinationApplicationName, null, logicalNetworkName));
            }
            else
            {
                // TODO: later tune to avoid ambiguity with intances.
                for(Integer destinationApplicationInstance : uniquePairs.get(opt_psq))
                {
                    // Output order follows HashMap key order across classes and ascending instance
                    // order within a class.
                    optimizedUnicasts.add(new XdaqConfigUnicast(destinationApplicationName, destinationApplicationInstance, logicalNetworkName));
                }
            }
        }
        return optimizedUnicasts;
    }

    /**
     * Serialises with JDOM's pretty format, which indents the elements.
     */
    private String XMLtoString(Document resultDocument) {
        Format format = null;
        format  = Format.getPrettyFormat();
        XMLOutputter xmlOutputter  = new XMLOutputter(format);
        return xmlOutputter.outputString(resultDocument);
    }

    /**
     * Looks through all executives and collects the config endpoints for each host.
     * Endpoints on the same host with the same network and port number get their
     * port number incremented by one.
     */
    private void fastResolveI2OPortNumbers() {
    	// The endpoint objects themselves are changed, so the adjusted ports persist in the
    	// Group's resources and in every document generated afterwards.
    	int adjustCount = 0;
        if(executives == null)
        	return;

        // Endpoints are grouped by the host name of their executive, so only endpoints of
        // executives on the same host are compared.
        Map<String,List<ConfigEndPoint>> endpoints = new HashMap<String,List<ConfigEndPoint>>();
        // collect by host
        for(XdaqExecutiveResource exec : executives)
        {
            if(exec.getConfigEndpoints().size() == 0)
              continue;
            List<ConfigEndPoint> appendpoints = endpoints.get(exec.getHostName());
            if(appendpoints == null) {
                appendpoints = new ArrayList<ConfigEndPoint>(1);
                endpoints.put(exec.getHostName(),appendpoints);
            }
            appendpoints.addAll(exec.getConfigEndpoints());
        }
        // now if bunch is not single, compare and adjust
        for(List<ConfigEndPoint> bunch : endpoints.values()) {
            // A host with a single endpoint cannot clash.
            if(bunch.size() < 2) continue;
            for(int j=0;j<bunch.size();j++) {
                for(int k=j+1; k<bunch.size(); k++) {
                    // Each pair is compared once, with the later endpoint adjusted. Three
                    // endpoints on one host and network, all on port "4000", become 4000, 4001,
                    // 4002: pair (0,1) moves the second to 4001, pair (0,2) moves the third to
                    // 4001, then pair (1,2) moves it to 4002.
                    if ((bunch.get(j)).getLogicalNetworkName().
                        equals((bunch.get(k)).getLogicalNetworkName())) {
                        // Ports are compared as strings, so "04000" and "4000" do not count as a
                        // clash.
                        if ((bunch.get(j)).getPortNumber().
                            equals((bunch.get(k)).getPortNumber()))
                        {
                            try {
                                // A port that does not parse as an integer is logged and left
                                // unchanged; a ConfigException from setPortNumber is logged the
                                // same way.
                                String newPort =
                                    new Integer(( (bunch.get(k)).
                                                 getPortNumber())).
                                    intValue() + 1 + ""; // increment to new base
                                (bunch.get(k)).setPortNumber(newPort);
                                adjustCount++;
                            }
                            catch (NumberFormatException ex) {
                                logger.error("Problems in fastResolveI2OPortNumbers ",
                                             ex);
                            } catch (ConfigException e) {
                                logger.error("Problems in fastResolveI2OPortNumbers ", e);
                            }
                        }
                    }
                }
            }
        }
        logger.debug("Adjusted "+adjustCount+" Endpoints.");
    }
}
