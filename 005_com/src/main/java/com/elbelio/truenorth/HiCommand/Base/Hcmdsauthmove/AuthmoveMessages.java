package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Class to define messages and log levels for hcmdsauthmove
 *
 */
public class AuthmoveMessages extends HbaseLogBundle {

	//Normal condition info
	private static final String MSGLVL_INFO = "20";
	//Error
	private static final String MSGLVL_ERROR = "10";
	
	//Start of method
	public static final String MP5800_I = "KAPM05800-I";
	//End of method
	public static final String MP5801_I = "KAPM05801-I";
	//The option is invalid
	public static final String MP5802_E = "KAPM05802-E";
	//Not enough parameters
	public static final String MP5803_E ="KAPM05803-E";
	//Invalid option parameter
	public static final String MP5804_E = "KAPM05804-E";
	//Directory cannot be created
	public static final String MP5805_E = "KAPM05805-E";
	//Directory name already exists as a file
	public static final String MP5806_E = "KAPM05806-E";
	//Invalid value
	public static final String MP5807_E = "KAPM05807-E";
	//File does not exist
	public static final String MP5808_E = "KAPM05808-E";
	//Directory does not exist
	public static final String MP5809_E = "KAPM05809-E";
	//File already exists
	public static final String MP5810_E = "KAPM05810-E";
	//Command returned an error
	public static final String MP5811_E = "KAPM05811-E";
	//Normal end of processing
	public static final String MP5812_I = "KAPM05812-I";
	//IO error
	public static final String MP5813_E = "KAPM05813-E";
	//Other error
	public static final String MP5814_E = "KAPM05814-E";
	//NullPointerException
	public static final String MP5815_E = "KAPM05815-E";
	//Error of Hcmdsauthmode call
	public static final String MP5816_E = "KAPM05816-E";
	//No RD area
	public static final String MP5817_E = "KAPM05817-E";
	//Start message of hcmdsauthmove
	public static final String MP5818_I = "KAPM05818-I";
	//Start message of data import
	public static final String MP5819_I = "KAPM05819-I";
	//End message of data import
	public static final String MP5820_I = "KAPM05820-I";
	//Start message of data export
	public static final String MP5821_I = "KAPM05821-I";
	//End message of data export
	public static final String MP5822_I = "KAPM05822-I";
	//HiRDB startup error
	public static final String MP5823_E = "KAPM05823-E";
	//Import Target Directory is existing
	public static final String MP5824_E = "KAPM05824-E";
	//HSSOException occurred
	public static final String MP5825_E = "KAPM05825-E";
	//CIMException occurred
	public static final String MP5826_E = "KAPM05826-E";
	//The specified directory is not empty
	public static final String MP5827_E = "KAPM05827-E";
	//hcmdsauthmove command execute error
	public static final String MP5828_E = "KAPM05828-E";
	//Fatal error
	public static final String MP5829_E = "KAPM05829-E";
	//Connect failed
	public static final String MP5830_E = "KAPM05830-E";
	//DB execute error
	public static final String MP5831_E = "KAPM05831-E";
	// Audit-log IDs; their texts are written where they are used.
	public static final String MP5832_I = "KAPM05832-I";
	public static final String MP5833_E = "KAPM05833-E";
	public static final String MP5834_I = "KAPM05834-I";
	public static final String MP5835_E = "KAPM05835-E";
	//Acquired physical table name failure
	public static final String MP5836_E = "KAPM05836-E";
	//Column data cut
	public static final String MP5837_W = "KAPM05837-W";
	//SQL execution failed
	public static final String MP5838_E = "KAPM05838-E";
	//Information about sql
	public static final String MP5839_I = "KAPM05839-I";

	//Internal exception
	public static final String MP5567_E = "KAPM05567-E";
	//Hcmds home value acquisition failed
	public static final String MP6579_E = "KAPM06579-E";
	//Environment element clear failed
	public static final String MP6580_E = "KAPM06580-E";
	//DBMS service stopped
	public static final String MP6178_I = "KAPM06178-I";
	//DBMS restart interrupted
	public static final String MP6179_E = "KAPM06179-E";
	//DBMS service stopped or does not exist
	public static final String MP6180_E = "KAPM06180-E";
	//Internal error
	public static final String MP6182_E = "KAPM06182-E";
	//Service startup processing started
	public static final String MP6900_I = "KAPM06900-I";
	//Service startup processing succeeded
	public static final String MP6901_I = "KAPM06901-I";
	//Service stop processing started
	public static final String MP6902_I = "KAPM06902-I";
	//Service stop processing succeeded
	public static final String MP6903_I = "KAPM06903-I";
	//DBMS startup processing started
	public static final String MP6904_I = "KAPM06904-I";
	//DBMS startup processing succeeded
	public static final String MP6905_I = "KAPM06905-I";
	//DBMS stop processing started
	public static final String MP6906_I = "KAPM06906-I";
	//DBMS stop  processing succeeded
	public static final String MP6907_I = "KAPM06907-I";
	//Service startup processing failed
	public static final String MP6908_I = "KAPM06908-I";
	//DBMS startup processing failed
	public static final String MP6910_E = "KAPM06910-E";
	//Service and DBMS startup processing failed
	public static final String MP6912_E = "KAPM06912-E";
	//Service and DBMS stop  processing failed
	public static final String MP6913_E = "KAPM06913-E";
	//DB is uninitialized
	public static final String MP6914_E = "KAPM06914-E";

	//Contants Object array
	static final Object[][] contents = {
		{
			MP5800_I, 
			MSGLVL_INFO, 
			"The method has started."
		}
		, {
			MP5801_I, 
			MSGLVL_INFO, 
			"The method has finished."
		}
		, {
			MP5802_E, 
			MSGLVL_ERROR, 
			"The option is invalid."
		}
		, {
			MP5803_E, 
			MSGLVL_ERROR, 
			"The specified arguments are insufficient."
		}
		, {
			MP5804_E, 
			MSGLVL_ERROR, 
			"The specified value of option is invalid. Option = {0}"
		}
		, {
			MP5805_E, 
			MSGLVL_ERROR, 
			"The specified directory cannot be created. (directory={0})"
		}
		, {
			MP5806_E, 
			MSGLVL_ERROR, 
			"The specified directory name already existed as a file. (file={0})"
		}
		, {
			MP5807_E, 
			MSGLVL_ERROR, 
			"The specified value is invalid. value={0}"
		}
		, {
			MP5808_E,
			MSGLVL_ERROR, 
			"The file {0} does not exist."
		}
		, {
			MP5809_E, 
			MSGLVL_ERROR, 
			"The directory {0} does not exist."
		}
		, {
			MP5810_E, 
			MSGLVL_ERROR, 
			"The file {0} already exists."
		}
		, {
			MP5811_E, 
			MSGLVL_ERROR, 
			"Command {0} returns value {1}. The error message is {2}"
		}
		, {
			MP5812_I, 
			MSGLVL_INFO, 
			"Processing ended normally."
		}
		, {
			MP5813_E, 
			MSGLVL_ERROR, 
			"An IOException occurred. (details = {0})"
		}
		, {
			MP5814_E, 
			MSGLVL_ERROR, 
			"An exception occurred. (details = {0})"
		}
		, {
			MP5815_E, 
			MSGLVL_ERROR, 
			"A NullPointerException occurred. (details = {0})"
		}
		, {
			MP5816_E, 
			MSGLVL_ERROR, 
			"An error occurred while executing the hcmdsauthmode command."
		}
		, {
			MP5817_E, 
			MSGLVL_ERROR, 
			"There is no RD area in the system."
		}
		, {
			MP5818_I, 
			MSGLVL_INFO, 
			"The hcmdsauthmove command has started."
		}
		, {
			MP5819_I, 
			MSGLVL_INFO, 
			"Processing to import data has started."
		}
		, {
			MP5820_I, 
			MSGLVL_INFO, 
			"Processing to import data has ended."
		}
		, {
			MP5821_I, 
			MSGLVL_INFO, 
			"Processing to export data has started."
		}
		, {
			MP5822_I, 
			MSGLVL_INFO, 
			"Processing to export data has ended."
		}
		, {
			MP5823_E, 
			MSGLVL_ERROR, 
			"HiRDB has not started."
		}
		, {
			MP5824_E, 
			MSGLVL_ERROR, 
			"The directory {0} already exists."
		}
		, {
			MP5825_E, 
			MSGLVL_ERROR, 
			"An HSSOException occurred. (details = {0})"
		}
		, {
			MP5826_E, 
			MSGLVL_ERROR, 
			"A CIMException occurred. (details = {0})"
		}
		, {
			MP5827_E, 
			MSGLVL_ERROR, 
			"The specified directory is not empty. (directory name = {0})"
		}
		, {
			MP5828_E, 
			MSGLVL_ERROR, 
			"An attempt to execute the hcmdsauthmove command has failed."
		}
		, {
			MP5829_E, 
			MSGLVL_ERROR, 
			"A fatal error occurred."
		}
		, {
			MP5830_E, 
			MSGLVL_ERROR, 
			"An attempt to establish a connection has failed."
		}
		, {
			MP5831_E, 
			MSGLVL_ERROR, 
			"An attempt to execute SQL has failed."
		}
		, {
			MP5836_E, 
			MSGLVL_ERROR, 
			"An attempt to acquire the physical table name has failed. (table name = {0})"
		}
		, {
			MP5837_W, 
			MSGLVL_ERROR, 
			"The column data exceeds 80 characters. (column data = {0})"
		}
		, {
			MP5838_E, 
			MSGLVL_ERROR, 
			"An attempt to execute the SQL has failed. (SQL = \"{0}\", error code = \"{1}\")"
		}
		, {
			MP5839_I, 
			MSGLVL_INFO, 
			"The SQL will now be executed. (SQL = \"{0}\")"
		}
		, {
			MP5567_E,
			MSGLVL_ERROR, 
			"An exception occurred."
		}
		, {
			MP6579_E,
			MSGLVL_ERROR, 
			"The value of hcmds.home cannot be acquired."
		}
		, {
			MP6580_E,
			MSGLVL_ERROR, 
			"An attempt to clear a DBMS environment variable has failed."
		}
		, {
			MP6178_I,
			MSGLVL_ERROR, 
			"The DBMS service has stopped."
		}
		, {
			MP6179_E,
			MSGLVL_ERROR, 
			"The DBMS restart was interrupted."
		}
		, {
			MP6180_E,
			MSGLVL_ERROR, 
			"The DBMS service has stopped or does not exist."
		}
		, {
			MP6182_E,
			MSGLVL_ERROR, 
			"An internal error occurred."
		}
		, {
			MP6900_I,
			MSGLVL_ERROR, 
			"Processing to start the service has started."
		}
		, {
			MP6901_I,
			MSGLVL_ERROR, 
			"The service was started successfully."
		}
		, {
			MP6902_I,
			MSGLVL_ERROR, 
			"Processing to stop the service has started."
		}
		, {
			MP6903_I,
			MSGLVL_ERROR, 
			"The service was stopped successfully."
		}
		, {
			MP6904_I,
			MSGLVL_ERROR, 
			"Processing to start the DBMS has started."
		}
		, {
			MP6905_I,
			MSGLVL_ERROR, 
			"The DBMS was started successfully."
		}
		, {
			MP6906_I,
			MSGLVL_ERROR, 
			"Processing to stop the DBMS has started."
		}
		, {
			MP6907_I,
			MSGLVL_ERROR, 
			"The DBMS was stopped successfully."
		}
		, {
			MP6908_I,
			MSGLVL_ERROR, 
			"An attempt to start the service has failed."
		}
		, {
			MP6910_E,
			MSGLVL_ERROR, 
			"An attempt to start the DBMS has failed."
		}
		, {
			MP6912_E,
			MSGLVL_ERROR, 
			"An attempt to start the service or the DBMS has failed."
		}
		, {
			MP6913_E,
			MSGLVL_ERROR, 
			"An attempt to stop the service or the DBMS has failed."
		}
		, {
			MP6914_E,
			MSGLVL_ERROR, 
			"The database has not been initialized."
		}
	};

	//Public methods
	public Object[][] getContents(){
		// Each row holds the message ID, its level ("20" for info, "10" for error) and the text;
		// {n} marks a placeholder argument.
		return contents;
	}
}
