-- The repository's base tables, in the database schema of HiCommandBase:
--   PDUSER=<user>/<password> HDB/bin/pddef < sample/scripts/hcmdsRepository.sql
-- The classes themselves are added with CIMClient.createClass, which records them in the two meta tables.
CREATE TABLE "TNB_Locktable"("hcmdsID" MVARCHAR(64), "locktime" MVARCHAR(32));
INSERT INTO "TNB_Locktable" VALUES('hcmdsdbvup', '0');
CREATE TABLE "TNB_DBVersion"("FileVersion" MVARCHAR(256), "LeagalCopyRight" MVARCHAR(256), "CompanyName" MVARCHAR(256),
  "ProductName" MVARCHAR(256), "ProductVersion" MVARCHAR(256));
INSERT INTO "TNB_DBVersion" VALUES('1.1.0.1', '', '', 'HiCommand Suite Common Component', '01-01');
CREATE TABLE "TNB_ClassMetaInfo"("ClassName" MVARCHAR(256), "SuperClass" MVARCHAR(256), "Q_isAssociation" MVARCHAR(5),
  "Q_isAbstract" MVARCHAR(5), "Q_Version" MVARCHAR(16), "Q_Revision" MVARCHAR(16), "Q_TableName" MVARCHAR(32),
  "Q_isAuthorized" MVARCHAR(5), "Q_isWeak" MVARCHAR(5));
CREATE TABLE "TNB_PropertyMetaInfo"("ClassName" MVARCHAR(256), "PropertyName" MVARCHAR(256), "DataType" MVARCHAR(256),
  "Q_MaxLen" NUMERIC(4), "Q_Key" MVARCHAR(5), "Q_Required" MVARCHAR(5), "Q_NullValue" MVARCHAR(256), "Q_isWeak" MVARCHAR(5),
  "Q_Order" NUMERIC(2), "Q_TableAttributeName" MVARCHAR(32));
CREATE TABLE "TNB_IntegratedManageLock"("LockID" MVARCHAR(16));
-- The suite's classes, as CIMClient.createClass records them: users, resource groups, permissions, the integrated
-- application list, the software features with their services, access points and the definitions that each product
-- registers (TNB_Local*, TNB_DefaultResourceGroup).
-- TNB_SoftwareFeature
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeature', '', 'false', 'false', '01', '01', 'TNB_SoftwareFeature', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'Vendor', 'String', 256, 'false', 'false', NULL, 'false', 3, 'Vendor');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'ProductName', 'String', 256, 'false', 'false', NULL, 'false', 4, 'ProductName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'IdentifyingNumber', 'String', 256, 'false', 'false', NULL, 'false', 5, 'IdentifyingNumber');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'Version', 'String', 256, 'false', 'false', NULL, 'false', 6, 'Version');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 7, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'Caption', 'String', 256, 'false', 'false', NULL, 'false', 8, 'Caption');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeature', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 9, 'Description');
CREATE TABLE "TNB_SoftwareFeature"("hcmdsID" MVARCHAR(2048), "Name" MVARCHAR(1024), "Vendor" MVARCHAR(256), "ProductName" MVARCHAR(256), "IdentifyingNumber" MVARCHAR(256), "Version" MVARCHAR(256), "ElementName" MVARCHAR(256), "Caption" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_Service
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_Service', '', 'false', 'false', '01', '01', 'TNB_Service', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Service', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Service', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Service', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 3, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Service', 'Caption', 'String', 256, 'false', 'false', NULL, 'false', 4, 'Caption');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Service', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 5, 'Description');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Service', 'BaseURL', 'String', 1024, 'false', 'false', NULL, 'false', 6, 'BaseURL');
CREATE TABLE "TNB_Service"("hcmdsID" MVARCHAR(2048), "Name" MVARCHAR(1024), "ElementName" MVARCHAR(256), "Caption" MVARCHAR(256), "Description" MVARCHAR(1024), "BaseURL" MVARCHAR(1024));
-- TNB_ServiceAccessPoint
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_ServiceAccessPoint', '', 'false', 'false', '01', '01', 'TNB_ServiceAccessPoint', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessPoint', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessPoint', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessPoint', 'URL', 'String', 1024, 'false', 'false', NULL, 'false', 3, 'URL');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessPoint', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 4, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessPoint', 'Caption', 'String', 256, 'false', 'false', NULL, 'false', 5, 'Caption');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessPoint', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 6, 'Description');
CREATE TABLE "TNB_ServiceAccessPoint"("hcmdsID" MVARCHAR(2048), "Name" MVARCHAR(1024), "URL" MVARCHAR(1024), "ElementName" MVARCHAR(256), "Caption" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_SoftwareFeatureServiceImpl
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeatureServiceImpl', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeatureServiceImpl', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureServiceImpl', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureServiceImpl', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureServiceImpl', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeatureServiceImpl"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_ServiceAccessBySAP
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_ServiceAccessBySAP', '', 'true', 'false', '01', '01', 'TNB_ServiceAccessBySAP', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessBySAP', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessBySAP', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ServiceAccessBySAP', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_ServiceAccessBySAP"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_HSSOSoftwareFeature
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_HSSOSoftwareFeature', '', 'true', 'false', '01', '01', 'TNB_HSSOSoftwareFeature', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_HSSOSoftwareFeature', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_HSSOSoftwareFeature', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_HSSOSoftwareFeature', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_HSSOSoftwareFeature"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_SoftwareFeatureUserImpl
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeatureUserImpl', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeatureUserImpl', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureUserImpl', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureUserImpl', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureUserImpl', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeatureUserImpl"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_SoftwareFeatureIndicator
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeatureIndicator', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeatureIndicator', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureIndicator', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureIndicator', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureIndicator', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeatureIndicator"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_DefaultResourceGroup
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_DefaultResourceGroup', '', 'false', 'false', '01', '01', 'TNB_DefaultResourceGroup', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultResourceGroup', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultResourceGroup', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultResourceGroup', 'Number', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Number');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultResourceGroup', 'Name', 'String', 256, 'false', 'false', NULL, 'false', 4, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultResourceGroup', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 5, 'Description');
CREATE TABLE "TNB_DefaultResourceGroup"("hcmdsID" MVARCHAR(2048), "ApplicationName" MVARCHAR(1024), "Number" MVARCHAR(1024), "Name" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_LocalPermission
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_LocalPermission', '', 'false', 'false', '01', '01', 'TNB_LocalPermission', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermission', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermission', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermission', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermission', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 4, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermission', 'Order', 'Integer', 5, 'false', 'false', NULL, 'false', 5, 'Order');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermission', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 6, 'Description');
CREATE TABLE "TNB_LocalPermission"("hcmdsID" MVARCHAR(2048), "ApplicationName" MVARCHAR(1024), "Name" MVARCHAR(1024), "ElementName" MVARCHAR(256), "Order" NUMERIC(5), "Description" MVARCHAR(1024));
-- TNB_LocalPermissionCheckBoxInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', '', 'false', 'false', '01', '01', 'TNB_LocalPermissionCheckBoxInf', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'CheckAction', 'Integer', 5, 'false', 'false', NULL, 'false', 4, 'CheckAction');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'PermissionsON', 'String', 256, 'false', 'false', NULL, 'false', 5, 'PermissionsON');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'PermissionsOFF', 'String', 256, 'false', 'false', NULL, 'false', 6, 'PermissionsOFF');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionCheckBoxInfo', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 7, 'Description');
CREATE TABLE "TNB_LocalPermissionCheckBoxInf"("hcmdsID" MVARCHAR(2048), "ApplicationName" MVARCHAR(1024), "Name" MVARCHAR(1024), "CheckAction" NUMERIC(5), "PermissionsON" MVARCHAR(256), "PermissionsOFF" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_LocalPermissionRoleInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_LocalPermissionRoleInfo', '', 'false', 'false', '01', '01', 'TNB_LocalPermissionRoleInfo', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionRoleInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionRoleInfo', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionRoleInfo', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionRoleInfo', 'Permissions', 'String', 256, 'false', 'false', NULL, 'false', 4, 'Permissions');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_LocalPermissionRoleInfo', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 5, 'Description');
CREATE TABLE "TNB_LocalPermissionRoleInfo"("hcmdsID" MVARCHAR(2048), "ApplicationName" MVARCHAR(1024), "Name" MVARCHAR(1024), "Permissions" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_SoftwareFeatureResourceGroup
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeatureResourceGroup', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeatureResourceGro', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureResourceGroup', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureResourceGroup', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeatureResourceGroup', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeatureResourceGro"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_SoftwareFeaturePermission
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeaturePermission', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeaturePermission', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermission', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermission', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermission', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeaturePermission"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_SoftwareFeaturePermissionCheckBoxInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeaturePermissionCheckBoxInfo', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeaturePermissionC', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermissionCheckBoxInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermissionCheckBoxInfo', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermissionCheckBoxInfo', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeaturePermissionC"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_SoftwareFeaturePermissionRoleInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_SoftwareFeaturePermissionRoleInfo', '', 'true', 'false', '01', '01', 'TNB_SoftwareFeaturePermissionR', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermissionRoleInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermissionRoleInfo', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_SoftwareFeaturePermissionRoleInfo', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_SoftwareFeaturePermissionR"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_ApplicationList
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_ApplicationList', '', 'false', 'false', '01', '01', 'TNB_ApplicationList', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'ServiceName', 'String', 1024, 'true', 'false', NULL, 'false', 4, 'ServiceName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'Name', 'String', 256, 'false', 'false', NULL, 'false', 5, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 6, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'DisplayName', 'String', 256, 'false', 'false', NULL, 'false', 7, 'DisplayName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'IndicatorURL', 'String', 1024, 'false', 'false', NULL, 'false', 8, 'IndicatorURL');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'LaunchURL', 'String', 1024, 'false', 'false', NULL, 'false', 9, 'LaunchURL');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'SSOVersion', 'String', 256, 'false', 'false', NULL, 'false', 10, 'SSOVersion');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ApplicationList', 'UserVersion', 'String', 256, 'false', 'false', NULL, 'false', 11, 'UserVersion');
CREATE TABLE "TNB_ApplicationList"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "ApplicationName" MVARCHAR(1024), "ServiceName" MVARCHAR(1024), "Name" MVARCHAR(256), "ElementName" MVARCHAR(256), "DisplayName" MVARCHAR(256), "IndicatorURL" MVARCHAR(1024), "LaunchURL" MVARCHAR(1024), "SSOVersion" MVARCHAR(256), "UserVersion" MVARCHAR(256));
-- TNB_ResourceGroup
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_ResourceGroup', '', 'false', 'false', '01', '01', 'TNB_ResourceGroup', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'ServiceName', 'String', 1024, 'true', 'false', NULL, 'false', 4, 'ServiceName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'Number', 'String', 1024, 'true', 'false', NULL, 'false', 5, 'Number');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'Name', 'String', 256, 'false', 'false', NULL, 'false', 6, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ResourceGroup', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 7, 'Description');
CREATE TABLE "TNB_ResourceGroup"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "ApplicationName" MVARCHAR(1024), "ServiceName" MVARCHAR(1024), "Number" MVARCHAR(1024), "Name" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_Permission
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_Permission', '', 'false', 'false', '01', '01', 'TNB_Permission', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'ServiceName', 'String', 1024, 'true', 'false', NULL, 'false', 4, 'ServiceName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 5, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 6, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'Order', 'Integer', 5, 'false', 'false', NULL, 'false', 7, 'Order');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 8, 'Description');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_Permission', 'Enable', 'String', 256, 'false', 'false', NULL, 'false', 9, 'Enable');
CREATE TABLE "TNB_Permission"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "ApplicationName" MVARCHAR(1024), "ServiceName" MVARCHAR(1024), "Name" MVARCHAR(1024), "ElementName" MVARCHAR(256), "Order" NUMERIC(5), "Description" MVARCHAR(1024), "Enable" MVARCHAR(256));
-- TNB_PermissionCheckBoxInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', '', 'false', 'false', '01', '01', 'TNB_PermissionCheckBoxInfo', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'ServiceName', 'String', 1024, 'true', 'false', NULL, 'false', 4, 'ServiceName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 5, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'CheckAction', 'Integer', 5, 'false', 'false', NULL, 'false', 6, 'CheckAction');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'PermissionsON', 'String', 256, 'false', 'false', NULL, 'false', 7, 'PermissionsON');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'PermissionsOFF', 'String', 256, 'false', 'false', NULL, 'false', 8, 'PermissionsOFF');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionCheckBoxInfo', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 9, 'Description');
CREATE TABLE "TNB_PermissionCheckBoxInfo"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "ApplicationName" MVARCHAR(1024), "ServiceName" MVARCHAR(1024), "Name" MVARCHAR(1024), "CheckAction" NUMERIC(5), "PermissionsON" MVARCHAR(256), "PermissionsOFF" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_PermissionRoleInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_PermissionRoleInfo', '', 'false', 'false', '01', '01', 'TNB_PermissionRoleInfo', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'ApplicationName', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'ApplicationName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'ServiceName', 'String', 1024, 'true', 'false', NULL, 'false', 4, 'ServiceName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 5, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'Permissions', 'String', 256, 'false', 'false', NULL, 'false', 6, 'Permissions');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_PermissionRoleInfo', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 7, 'Description');
CREATE TABLE "TNB_PermissionRoleInfo"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "ApplicationName" MVARCHAR(1024), "ServiceName" MVARCHAR(1024), "Name" MVARCHAR(1024), "Permissions" MVARCHAR(256), "Description" MVARCHAR(1024));
-- TNB_AccountUser
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_AccountUser', '', 'false', 'false', '01', '01', 'TNB_AccountUser_0551', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'SystemCreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 4, 'SystemCreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'SystemName', 'String', 1024, 'true', 'false', NULL, 'false', 5, 'SystemName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'UserID', 'String', 256, 'false', 'false', NULL, 'false', 6, 'UserID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Caption', 'String', 256, 'false', 'false', NULL, 'false', 7, 'Caption');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Description', 'String', 1024, 'false', 'false', NULL, 'false', 8, 'Description');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'InstallDate', 'String', 256, 'false', 'false', NULL, 'false', 9, 'InstallDate');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Status', 'String', 256, 'false', 'false', NULL, 'false', 10, 'Status');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'FullName', 'String', 256, 'false', 'false', NULL, 'false', 11, 'FullName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Password', 'String', 256, 'false', 'false', NULL, 'false', 12, 'Password');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Number', 'String', 256, 'false', 'false', NULL, 'false', 13, 'Number');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'Email', 'String', 256, 'false', 'false', NULL, 'false', 14, 'Email');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'LockStatus', 'String', 256, 'false', 'false', NULL, 'false', 15, 'LockStatus');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountUser', 'LoginFailedCount', 'Integer', 5, 'false', 'false', NULL, 'false', 16, 'LoginFailedCount');
-- the accounts are in TNB_AccountUser_0551; TNB_AccountUser and TNB_AccountUser_0501 are the layouts of 05-10 and 05-01 that hcmdsauthmove exports
CREATE TABLE "TNB_AccountUser_0551"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "Name" MVARCHAR(1024), "SystemCreationClassName" MVARCHAR(1024), "SystemName" MVARCHAR(1024), "UserID" MVARCHAR(256), "Caption" MVARCHAR(256), "Description" MVARCHAR(1024), "InstallDate" MVARCHAR(256), "Status" MVARCHAR(256), "FullName" MVARCHAR(256), "Password" MVARCHAR(256), "Number" MVARCHAR(256), "Email" MVARCHAR(256), "LockStatus" MVARCHAR(256), "LoginFailedCount" NUMERIC(5));
CREATE TABLE "TNB_AccountUser"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "Name" MVARCHAR(1024), "SystemCreationClassName" MVARCHAR(1024), "SystemName" MVARCHAR(1024), "UserID" MVARCHAR(256), "Caption" MVARCHAR(256), "Description" MVARCHAR(1024), "InstallDate" MVARCHAR(256), "Status" MVARCHAR(256), "FullName" MVARCHAR(256), "Password" MVARCHAR(256), "Number" MVARCHAR(256), "Email" MVARCHAR(256), "LockStatus" MVARCHAR(256), "LoginFailedCount" NUMERIC(5));
CREATE TABLE "TNB_AccountUser_0501"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "Name" MVARCHAR(1024), "SystemCreationClassName" MVARCHAR(1024), "SystemName" MVARCHAR(1024), "UserID" MVARCHAR(256), "Caption" MVARCHAR(256), "Description" MVARCHAR(1024), "InstallDate" MVARCHAR(256), "Status" MVARCHAR(256), "FullName" MVARCHAR(256), "Password" MVARCHAR(256), "Number" MVARCHAR(256), "Email" MVARCHAR(256));
-- TNB_AccountResource
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_AccountResource', '', 'true', 'false', '01', '01', 'TNB_AccountResource', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountResource', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountResource', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountResource', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_AccountResource"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- TNB_AccountPermission
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_AccountPermission', '', 'true', 'false', '01', '01', 'TNB_AccountPermission', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountPermission', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountPermission', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_AccountPermission', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_AccountPermission"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- the tool links of hcmdslink
-- TNB_ExternalWebURL
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_ExternalWebURL', '', 'false', 'false', '01', '01', 'TNB_ExternalWebURL', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ExternalWebURL', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ExternalWebURL', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ExternalWebURL', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ExternalWebURL', 'URL', 'String', 1024, 'false', 'false', NULL, 'false', 4, 'URL');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ExternalWebURL', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 5, 'ElementName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_ExternalWebURL', 'DisplayOrder', 'Integer', 5, 'false', 'false', NULL, 'false', 6, 'DisplayOrder');
CREATE TABLE "TNB_ExternalWebURL"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "Name" MVARCHAR(1024), "URL" MVARCHAR(1024), "ElementName" MVARCHAR(256), "DisplayOrder" NUMERIC(5));
-- TNB_WebServiceAccessPoint
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_WebServiceAccessPoint', '', 'false', 'false', '01', '01', 'TNB_WebServiceAccessPoint', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_WebServiceAccessPoint', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_WebServiceAccessPoint', 'CreationClassName', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'CreationClassName');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_WebServiceAccessPoint', 'Name', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Name');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_WebServiceAccessPoint', 'URL', 'String', 1024, 'false', 'false', NULL, 'false', 4, 'URL');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_WebServiceAccessPoint', 'ElementName', 'String', 256, 'false', 'false', NULL, 'false', 5, 'ElementName');
CREATE TABLE "TNB_WebServiceAccessPoint"("hcmdsID" MVARCHAR(2048), "CreationClassName" MVARCHAR(1024), "Name" MVARCHAR(1024), "URL" MVARCHAR(1024), "ElementName" MVARCHAR(256));
-- TNB_DefaultIconInfo
INSERT INTO "TNB_ClassMetaInfo" VALUES('TNB_DefaultIconInfo', '', 'true', 'false', '01', '01', 'TNB_DefaultIconInfo', 'false', 'false');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultIconInfo', 'hcmdsID', 'String', 2048, 'false', 'false', NULL, 'false', 1, 'hcmdsID');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultIconInfo', 'Antecedent', 'String', 1024, 'true', 'false', NULL, 'false', 2, 'Antecedent');
INSERT INTO "TNB_PropertyMetaInfo" VALUES('TNB_DefaultIconInfo', 'Dependent', 'String', 1024, 'true', 'false', NULL, 'false', 3, 'Dependent');
CREATE TABLE "TNB_DefaultIconInfo"("hcmdsID" MVARCHAR(2048), "Antecedent" MVARCHAR(1024), "Dependent" MVARCHAR(1024));
-- The suite's own data: the built-in account System (password manager) with all rights and all resources.
INSERT INTO "TNB_SoftwareFeature" VALUES('TNB_SoftwareFeature.Name=HBase', 'HBase', '', 'HiCommand Suite Common Component', '', '5.0', 'Common Component', 'Common Component', '');
INSERT INTO "TNB_ApplicationList" VALUES('TNB_ApplicationList.CreationClassName=TNB_ApplicationList,ApplicationName=HBase,ServiceName=HBase', 'TNB_ApplicationList', 'HBase', 'HBase', 'HBase', 'Common Component', 'Common Component', NULL, NULL, '5.0', '5.0');
INSERT INTO "TNB_ApplicationList" VALUES('TNB_ApplicationList.CreationClassName=TNB_ApplicationList,ApplicationName=User Management,ServiceName=User Management', 'TNB_ApplicationList', 'User Management', 'User Management', 'User Management', 'User Management', 'User Management', NULL, NULL, '5.0', '5.0');
INSERT INTO "TNB_ResourceGroup" VALUES('TNB_ResourceGroup.CreationClassName=TNB_ResourceGroup,ApplicationName=HBase,ServiceName=HBase,Number=HBase_RG_ALL', 'TNB_ResourceGroup', 'HBase', 'HBase', 'HBase_RG_ALL', 'All Resources', '');
INSERT INTO "TNB_Permission" VALUES('TNB_Permission.CreationClassName=TNB_Permission,ApplicationName=HBase,ServiceName=HBase,Name=All Rights', 'TNB_Permission', 'HBase', 'HBase', 'All Rights', 'All Rights', 1, '', 'true');
INSERT INTO "TNB_Permission" VALUES('TNB_Permission.CreationClassName=TNB_Permission,ApplicationName=User Management,ServiceName=User Management,Name=User Management', 'TNB_Permission', 'User Management', 'User Management', 'User Management', 'User Management', 1, '', 'true');
INSERT INTO "TNB_PermissionRoleInfo" VALUES('TNB_PermissionRoleInfo.CreationClassName=TNB_PermissionRoleInfo,ApplicationName=User Management,ServiceName=User Management,Name=Admin', 'TNB_PermissionRoleInfo', 'User Management', 'User Management', 'Admin', 'User Management', '');
INSERT INTO "TNB_PermissionRoleInfo" VALUES('TNB_PermissionRoleInfo.CreationClassName=TNB_PermissionRoleInfo,ApplicationName=HBase,ServiceName=HBase,Name=Admin', 'TNB_PermissionRoleInfo', 'HBase', 'HBase', 'Admin', 'All Rights', '');
INSERT INTO "TNB_AccountUser_0551" VALUES('TNB_AccountUser.CreationClassName=TNB_AccountUser,Name=System,SystemCreationClassName=TNB_SoftwareFeature,SystemName=HBase', 'TNB_AccountUser', 'System', 'TNB_SoftwareFeature', 'HBase', '', '', 'Built-in account', '', '', '', '278254840', 'USER_0', '', 'false', 0);
INSERT INTO "TNB_AccountResource" VALUES('TNB_AccountResource.Antecedent=TNB_AccountUser.CreationClassName=TNB_AccountUser,Name=System,SystemCreationClassName=TNB_SoftwareFeature,SystemName=HBase,Dependent=TNB_ResourceGroup.CreationClassName=TNB_ResourceGroup,ApplicationName=HBase,ServiceName=HBase,Number=HBase_RG_ALL', 'TNB_AccountUser.CreationClassName=TNB_AccountUser,Name=System,SystemCreationClassName=TNB_SoftwareFeature,SystemName=HBase', 'TNB_ResourceGroup.CreationClassName=TNB_ResourceGroup,ApplicationName=HBase,ServiceName=HBase,Number=HBase_RG_ALL');
INSERT INTO "TNB_AccountPermission" VALUES('TNB_AccountPermission.Antecedent=TNB_AccountUser.CreationClassName=TNB_AccountUser,Name=System,SystemCreationClassName=TNB_SoftwareFeature,SystemName=HBase,Dependent=TNB_Permission.CreationClassName=TNB_Permission,ApplicationName=HBase,ServiceName=HBase,Name=All Rights', 'TNB_AccountUser.CreationClassName=TNB_AccountUser,Name=System,SystemCreationClassName=TNB_SoftwareFeature,SystemName=HBase', 'TNB_Permission.CreationClassName=TNB_Permission,ApplicationName=HBase,ServiceName=HBase,Name=All Rights');

