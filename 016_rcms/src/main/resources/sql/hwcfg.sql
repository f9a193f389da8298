-- Hardware-configuration database (PostgreSQL stand-in for the Oracle HWCFG schema).
-- Tables and columns as the given SQL reads and writes them, plus the node tree and the
-- FED-builder and DAQ-partition sets.

CREATE TABLE DAQ_HWCONF_VERSION (version VARCHAR(16) NOT NULL);
INSERT INTO DAQ_HWCONF_VERSION (version) VALUES ('2.1');

CREATE TABLE DAQ_HWCFG_NODE (
  node_id BIGINT PRIMARY KEY, parent_id BIGINT, name VARCHAR(256) NOT NULL, description VARCHAR(1024), tag VARCHAR(256),
  node_type CHAR(2) NOT NULL, is_directory SMALLINT NOT NULL, eqset_id BIGINT, fbset_id BIGINT, dpset_id BIGINT,
  creation_time TIMESTAMP NOT NULL);
INSERT INTO DAQ_HWCFG_NODE (node_id, parent_id, name, description, node_type, is_directory, creation_time)
  VALUES (0, NULL, '', 'root', 'EQ', 1, CURRENT_TIMESTAMP);

CREATE TABLE DAQ_EQCFG_HOST (eqset_id BIGINT, host_id BIGINT, ncores INTEGER);
CREATE TABLE DAQ_EQCFG_HOST_ATTRIBUTE (eqset_id BIGINT, host_id BIGINT, attr_name VARCHAR(256), attr_value VARCHAR(1024));
CREATE TABLE DAQ_EQCFG_HOST_ROLE (eqset_id BIGINT, role_id BIGINT, role_name VARCHAR(256));
CREATE TABLE DAQ_EQCFG_HOST_ROLE_MAP (eqset_id BIGINT, host_id BIGINT, role_id BIGINT);
CREATE TABLE DAQ_EQCFG_TRIGGER (eqset_id BIGINT, trigger_id BIGINT, name VARCHAR(256), host_id BIGINT);
CREATE TABLE DAQ_EQCFG_SUBSYSTEM (eqset_id BIGINT, subs_id BIGINT, name VARCHAR(256));
CREATE TABLE DAQ_EQCFG_TTCPARTITION (eqset_id BIGINT, subs_id BIGINT, ttcp_id BIGINT, name VARCHAR(256), ttcp_nr INTEGER);
CREATE TABLE DAQ_EQCFG_FRLCRATE (eqset_id BIGINT, frlcrate_id BIGINT, host_id BIGINT, crate_name VARCHAR(256));
CREATE TABLE DAQ_EQCFG_FRL (eqset_id BIGINT, frl_id BIGINT, frlcrate_id BIGINT, geoslot INTEGER, frlmode VARCHAR(64));
CREATE TABLE DAQ_EQCFG_FMMCRATE (eqset_id BIGINT, fmmcrate_id BIGINT, host_id BIGINT);
CREATE TABLE DAQ_EQCFG_FMM (eqset_id BIGINT, fmm_id BIGINT, fmmcrate_id BIGINT, geoslot INTEGER, dual SMALLINT);
CREATE TABLE DAQ_EQCFG_FMMFMM (eqset_id BIGINT, sourcefmm_id BIGINT, sourcefmm_io INTEGER, targetfmm_id BIGINT, targetfmm_io INTEGER);
CREATE TABLE DAQ_EQCFG_DBPS (eqset_id BIGINT, frlcrate_id BIGINT, fmm_id BIGINT, fmm_io INTEGER);
CREATE TABLE DAQ_EQCFG_FMMTRIGGER (eqset_id BIGINT, fmm_id BIGINT, fmm_io INTEGER, trigger_id BIGINT, trigger_io INTEGER);
CREATE TABLE DAQ_EQCFG_FED (eqset_id BIGINT, fed_id BIGINT, name VARCHAR(256), description VARCHAR(1024), is_efed SMALLINT,
  fed_host_id BIGINT, fed_rack VARCHAR(64), fed_crate VARCHAR(64), fed_slot INTEGER, fed_io INTEGER, ttcp_id BIGINT,
  src_id INTEGER, fmm_id BIGINT, fmm_io INTEGER, frl_id BIGINT, frl_io INTEGER);
CREATE TABLE DAQ_EQCFG_FEDDEPENDENCY (eqset_id BIGINT, fed_id BIGINT, mainfed_id BIGINT);
CREATE TABLE DAQ_EQCFG_NIC (eqset_id BIGINT, nic_id BIGINT, device_name VARCHAR(256));
CREATE TABLE DAQ_EQCFG_HOST_NIC (eqset_id BIGINT, host_id BIGINT, nic_id BIGINT);
CREATE TABLE DAQ_EQCFG_FRL_NIC (eqset_id BIGINT, frl_id BIGINT, nic_id BIGINT);
CREATE TABLE DAQ_EQCFG_NETWORK (eqset_id BIGINT, network_name VARCHAR(256), description VARCHAR(1024));
CREATE TABLE DAQ_EQCFG_NETWORK_NETWORK (eqset_id BIGINT, network1_name VARCHAR(256), network2_name VARCHAR(256));
CREATE TABLE DAQ_EQCFG_NETWORK_ROLE (eqset_id BIGINT, network_name VARCHAR(256), role_name VARCHAR(256));
CREATE TABLE DAQ_EQCFG_DNSNAME (eqset_id BIGINT, dnsname VARCHAR(256), nic_id BIGINT, network_name VARCHAR(256));

CREATE TABLE DAQ_EQCFG_SWITCH (eqset_id BIGINT, switch_id BIGINT, switch_name VARCHAR(256), switch_role VARCHAR(64), switch_subrole VARCHAR(64));
CREATE TABLE DAQ_EQCFG_LINECARD (eqset_id BIGINT, switch_id BIGINT, linecard_id BIGINT);
CREATE TABLE DAQ_EQCFG_PORT (eqset_id BIGINT, switch_id BIGINT, linecard_id BIGINT, port_id BIGINT, subport_id BIGINT, speed_mbps BIGINT);
CREATE TABLE DAQ_EQCFG_NIC_PORT (eqset_id BIGINT, switch_id BIGINT, linecard_id BIGINT, port_id BIGINT, subport_id BIGINT, nic_id BIGINT);
CREATE TABLE DAQ_EQCFG_PORT_PORT (eqset_id BIGINT, switch1_id BIGINT, linecard1_id BIGINT, port1_id BIGINT, subport1_id BIGINT,
  switch2_id BIGINT, linecard2_id BIGINT, port2_id BIGINT, subport2_id BIGINT);

CREATE TABLE DAQ_FBCFG_FEDBUILDER (fbset_id BIGINT, fb_id BIGINT, name VARCHAR(256));
CREATE TABLE DAQ_FBCFG_FBI (fbset_id BIGINT, fb_id BIGINT, fbi_id BIGINT, frl_id BIGINT, frl_input_enable_mask INTEGER);

CREATE TABLE DAQ_DPCFG_PARTITION (dpset_id BIGINT, dp_id BIGINT);
CREATE TABLE DAQ_DPCFG_RU (dpset_id BIGINT, dp_id BIGINT, ru_id BIGINT, host_id BIGINT, fb_id BIGINT, role VARCHAR(64));
CREATE TABLE DAQ_DPCFG_GENERICHOST (dpset_id BIGINT, dp_id BIGINT, seq INTEGER, host_id BIGINT, role VARCHAR(64));
CREATE TABLE DAQ_DPCFG_PROPERTY (dpset_id BIGINT, dp_id BIGINT, seq INTEGER, name VARCHAR(256), value VARCHAR(4000));
CREATE TABLE DAQ_DPCFG_FEDSOURCEPORT (dpset_id BIGINT, dp_id BIGINT, fed_id BIGINT, source_port INTEGER);
