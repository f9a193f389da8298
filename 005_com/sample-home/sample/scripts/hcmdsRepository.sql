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
