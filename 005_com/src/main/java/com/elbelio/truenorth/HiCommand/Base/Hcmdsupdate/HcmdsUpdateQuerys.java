/*
 * Holds the fixed SQL that the upgrade in hcmdsupdate runs in array order: a version row, a class
 * metadata table with its rows, a property metadata table with its rows, and the new mixed-case
 * data tables. The metadata rows describe the same five tables that createTables builds. Each
 * class's Q_TableName, and each property's Q_MaxLen and Q_Order, must stay equal to the table
 * name, varchar length and column position used there. Changing a column in one array therefore
 * means changing the matching rows in the others.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

/**
 * hcmdsupdate用Queryクラス
 * 
 */
public class HcmdsUpdateQuerys {

	/**
	 * Defines a five-column version table with every column as varchar(256); the values in
	 * insertVer are positional, so they depend on this column order.
	 */
	public final static String createVer = 
	"CREATE TABLE \"TNB_DBVersion\"(" +
	"\"FileVersion\" varchar(256), " +
	"\"LeagalCopyRight\" varchar(256), " +
	"\"CompanyName\" varchar(256), " +
	"\"ProductName\" varchar(256), " +
	"\"ProductVersion\" varchar(256)" +
	");";
	public final static String insertVer = 
	"INSERT INTO \"TNB_DBVersion\" VALUES(" +
	"'1.1.0.1'," +
	"'Copyright (C) 2003, Example Corp.'," +
	"'Example Corp.'," +
	"'HiCommand Suite Common Component'," +
	"'01-01');";
	/**
	 * Element 0 creates the class metadata table and must run before the five inserts after it,
	 * one per new class. Each row gives the class, its parent class, the association and abstract
	 * flags, version and revision, the table name, and two more flags, with every flag written as
	 * the text 'true' or 'false'. Only TNB_ServiceAccessBySAP and TNB_SoftwareFeatureServiceImpl
	 * are marked as associations. Q_TableName is varchar(32), and the longest name here,
	 * TNB_SoftwareFeatureServiceImpl, has 30 characters.
	 */
	public final static String[] queryClass = {
	"CREATE TABLE \"TNB_ClassMetaInfo\"(" +
	"\"ClassName\" varchar(256), " +
	"\"SuperClass\" varchar(256), " +
	"\"Q_isAssociation\" varchar(5), " +
	"\"Q_isAbstract\" varchar(5), " +
	"\"Q_Version\" varchar(16), " +
	"\"Q_Revision\" varchar(16), " +
	"\"Q_TableName\" varchar(32), " +
	"\"Q_isAuthorized\" varchar(5), " +
	"\"Q_isWeak\" varchar(5)" +
	");",
	"INSERT INTO \"TNB_ClassMetaInfo\" VALUES(" +
	"'TNB_Service'," +
	"'CIM_Service'," +
	"'false'," +
	"'false'," +
	"'01'," +
	"'01'," +
	"'TNB_Service'," +
	"'false'," +
	"'false');",
	"INSERT INTO \"TNB_ClassMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessPoint'," +
	"'CIM_ServiceAccessPoint'," +
	"'false'," +
	"'false'," +
	"'01'," +
	"'01'," +
	"'TNB_ServiceAccessPoint'," +
	"'false'," +
	"'false');",
	"INSERT INTO \"TNB_ClassMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'CIM_SoftwareFeature'," +
	"'false'," +
	"'false'," +
	"'01'," +
	"'01'," +
	"'TNB_SoftwareFeature'," +
	"'false'," +
	"'false');",
	"INSERT INTO \"TNB_ClassMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessBySAP'," +
	"'CIM_Dependency'," +
	"'true'," +
	"'false'," +
	"'01'," +
	"'01'," +
	"'TNB_ServiceAccessBySAP'," +
	"'false'," +
	"'false');",
	"INSERT INTO \"TNB_ClassMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeatureServiceImpl'," +
	"'CIM_SoftwareFeatureServiceImplementation'," +
	"'true'," +
	"'false'," +
	"'01'," +
	"'01'," +
	"'TNB_SoftwareFeatureServiceImpl'," +
	"'false'," +
	"'false');",
	};
	/**
	 * Element 0 creates the property metadata table, and each later row describes one column of
	 * one new table, in the order the columns appear in createTables. Q_Order counts from 1 within
	 * each class; for example, TNB_SoftwareFeature runs from hcmdsID at 1 to Description at 9.
	 * Q_MaxLen copies the varchar length: 1024 for hcmdsID on the plain classes and 2048 on the
	 * two associations. Q_Key is 'true' for Name on both service classes, for Vendor, ProductName,
	 * IdentifyingNumber, Name and Version on TNB_SoftwareFeature, and for Antecedent and
	 * Dependent; hcmdsID is never a key.
	 */
	public final static String[] queryAttrs = {
	"CREATE TABLE \"TNB_PropertyMetaInfo\"(" +
	"\"ClassName\" varchar(256), " +
	"\"PropertyName\" varchar(256), " +
	"\"DataType\" varchar(256), " +
	"\"Q_MaxLen\" Numeric(4), " +
	"\"Q_Key\" varchar(5), " +
	"\"Q_Required\" varchar(5), " +
	"\"Q_NullValue\" varchar(256), " +
	"\"Q_isWeak\" varchar(5), " +
	"\"Q_Order\" Numeric(2), " +
	"\"Q_TableAttributeName\" varchar(32)" +
	");",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_Service'," +
	"'hcmdsID'," +
	"'String'," +
	"1024," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"1," +
	"'hcmdsID');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_Service'," +
	"'Name'," +
	"'String'," +
	"256," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"2," +
	"'Name');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_Service'," +
	"'ElementName'," +
	"'String'," +
	"32," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"3," +
	"'ElementName');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_Service'," +
	"'Caption'," +
	"'String'," +
	"64," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"4," +
	"'Caption');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_Service'," +
	"'Description'," +
	"'String'," +
	"128," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"5," +
	"'Description');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessPoint'," +
	"'hcmdsID'," +
	"'String'," +
	"1024," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"1," +
	"'hcmdsID');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessPoint'," +
	"'Name'," +
	"'String'," +
	"256," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"2," +
	"'Name');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessPoint'," +
	"'ElementName'," +
	"'String'," +
	"32," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"3," +
	"'ElementName');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessPoint'," +
	"'Caption'," +
	"'String'," +
	"64," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"4," +
	"'Caption');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessPoint'," +
	"'Description'," +
	"'String'," +
	"128," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"5," +
	"'Description');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'hcmdsID'," +
	"'String'," +
	"1024," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"1," +
	"'hcmdsID');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'Vendor'," +
	"'String'," +
	"256," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"2," +
	"'Vendor');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'ProductName'," +
	"'String'," +
	"256," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"3," +
	"'ProductName');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'IdentifyingNumber'," +
	"'String'," +
	"64," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"4," +
	"'IdentifyingNumber');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'Name'," +
	"'String'," +
	"256," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"5," +
	"'Name');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'Version'," +
	"'String'," +
	"64," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"6," +
	"'Version');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'ElementName'," +
	"'String'," +
	"32," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"7," +
	"'ElementName');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'Caption'," +
	"'String'," +
	"64," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"8," +
	"'Caption');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeature'," +
	"'Description'," +
	"'String'," +
	"128," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"9," +
	"'Description');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessBySAP'," +
	"'hcmdsID'," +
	"'String'," +
	"2048," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"1," +
	"'hcmdsID');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessBySAP'," +
	"'Antecedent'," +
	"'String'," +
	"1024," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"2," +
	"'Antecedent');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_ServiceAccessBySAP'," +
	"'Dependent'," +
	"'String'," +
	"1024," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"3," +
	"'Dependent');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeatureServiceImpl'," +
	"'hcmdsID'," +
	"'String'," +
	"2048," +
	"'false'," +
	"'false'," +
	"null," +
	"'false'," +
	"1," +
	"'hcmdsID');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeatureServiceImpl'," +
	"'Antecedent'," +
	"'String'," +
	"1024," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"2," +
	"'Antecedent');",
	"INSERT INTO \"TNB_PropertyMetaInfo\" VALUES(" +
	"'TNB_SoftwareFeatureServiceImpl'," +
	"'Dependent'," +
	"'String'," +
	"1024," +
	"'true'," +
	"'false'," +
	"null," +
	"'false'," +
	"3," +
	"'Dependent');",
	};
	/**
	 * Runs in order, so each CREATE comes before the INSERT that fills it. The new names are
	 * quoted in mixed case, which keeps them distinct from the quoted uppercase legacy tables they
	 * copy from, so both sets exist at once until hcmdsupdate drops the legacy ones. INSERT ...
	 * SELECT * copies by position, so TNB_SERVICE and TNB_SERVICEACCESSPOINT must have the same
	 * five columns in the same order. The last three tables are created empty here, and
	 * hcmdsupdate passes their legacy rows to the accessor afterwards.
	 */
	public final static String[] createTables = {
	"CREATE TABLE \"TNB_Service\"(" +
	"\"hcmdsID\" varchar(1024), " +
	"\"Name\" varchar(256), " +
	"\"ElementName\" varchar(32), " +
	"\"Caption\" varchar(64), " +
	"\"Description\" varchar(128)" +
	");",
	"INSERT INTO \"TNB_Service\" SELECT * FROM \"TNB_SERVICE\"",
	"CREATE TABLE \"TNB_ServiceAccessPoint\"(" +
	"\"hcmdsID\" varchar(1024), " +
	"\"Name\" varchar(256), " +
	"\"ElementName\" varchar(32), " +
	"\"Caption\" varchar(64), " +
	"\"Description\" varchar(128)" +
	");",
	"INSERT INTO \"TNB_ServiceAccessPoint\" SELECT * FROM \"TNB_SERVICEACCESSPOINT\"",
	"CREATE TABLE \"TNB_SoftwareFeature\"(" +
	"\"hcmdsID\" varchar(1024), " +
	"\"Vendor\" varchar(256), " +
	"\"ProductName\" varchar(256), " +
	"\"IdentifyingNumber\" varchar(64), " +
	"\"Name\" varchar(256), " +
	"\"Version\" varchar(64), " +
	"\"ElementName\" varchar(32), " +
	"\"Caption\" varchar(64), " +
	"\"Description\" varchar(128)" +
	");",
	"CREATE TABLE \"TNB_ServiceAccessBySAP\"(" +
	"\"hcmdsID\" varchar(2048), " +
	"\"Antecedent\" varchar(1024), " +
	"\"Dependent\" varchar(1024)" +
	");",
	"CREATE TABLE \"TNB_SoftwareFeatureServiceImpl\"(" +
	"\"hcmdsID\" varchar(2048), " +
	"\"Antecedent\" varchar(1024), " +
	"\"Dependent\" varchar(1024)" +
	");",
	};
}
