-- Blacklist database (PostgreSQL): per setup, versions (tags) of the list of hosts not to use.
CREATE TABLE BL_SETUP (setup_id INTEGER PRIMARY KEY, name VARCHAR(256) NOT NULL);
CREATE TABLE BL_BLACKLIST (setup_id INTEGER NOT NULL, tag BIGINT NOT NULL, comment VARCHAR(1024), created TIMESTAMP NOT NULL);
CREATE TABLE BL_ENTRY (setup_id INTEGER NOT NULL, tag BIGINT NOT NULL, name VARCHAR(256) NOT NULL, comment VARCHAR(1024));
