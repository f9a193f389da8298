-- Resource service database (PostgreSQL; MariaDB takes the same statements with LONGBLOB for BYTEA,
-- see rs-mysql.sql). One configuration per directory, stored as its serialized group tree.
CREATE TABLE RS_DIRECTORY (directory_id INTEGER PRIMARY KEY, parent_id INTEGER, name VARCHAR(256) NOT NULL, owner VARCHAR(64),
  creation_date TIMESTAMP NOT NULL, modification_date TIMESTAMP NOT NULL);
INSERT INTO RS_DIRECTORY (directory_id, parent_id, name, owner, creation_date, modification_date)
  VALUES (0, NULL, '', NULL, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
CREATE TABLE RS_CONFIGURATION (directory_id INTEGER PRIMARY KEY, name VARCHAR(256), full_configuration SMALLINT NOT NULL, group_data BYTEA NOT NULL);
CREATE TABLE RS_CONFIG_PROPERTY (directory_id INTEGER NOT NULL, seq INTEGER NOT NULL, name VARCHAR(256), type VARCHAR(64), value VARCHAR(4000));
