-- Software-template database (PostgreSQL): template sets and settings in serialized form.
CREATE TABLE SWT_OBJECT (kind VARCHAR(32) NOT NULL, name VARCHAR(512) NOT NULL, data BYTEA NOT NULL, PRIMARY KEY (kind, name));
