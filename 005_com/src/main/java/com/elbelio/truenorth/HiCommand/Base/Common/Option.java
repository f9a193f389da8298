/*
 * Holds a command-line option's name, description and flags. Values are stored and returned only
 * while the has-arguments flag is true. The same-named methods with a boolean argument set flags,
 * and those without read them.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class Option {
    //
    // Field
    //
    private String _optionName = null;
    private String _description = null;
    private boolean _isRequired = false;
    private boolean _hasOption = false;
    private boolean _hasArgs = false;
    private String[] _optionValues = null;
    //
    // Constructor
    //
    public Option(String optionName, String description) {
        _optionName = optionName;
        _description = description;
    }
    //
    // Member
    //
    public String getDescription() {
        return _description;
    }

    public String getOptionName() {
        return _optionName;
    }

    public String[] getOptionValues() {
        // With the flag false, this returns null even if values were stored earlier.
        if (_hasArgs == true) {
            return _optionValues;
        } else {
            return null;
        }
    }

    public boolean hasArguments() {
        return _hasArgs;
    }

    public void hasArguments(boolean param) {
        _hasArgs = param;
    }

    public boolean hasOption() {
        return _hasOption;
    }

    public void hasOption(boolean param) {
        _hasOption = param;
    }

    public boolean isRequired() {
        return _isRequired;
    }

    public void isRequired(boolean param) {
        _isRequired = param;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public void setOptionValues(String[] param) {
        // Values set before hasArguments(true) are dropped silently, so the flag must be set
        // first.
        if (_hasArgs == true) {
            _optionValues = param;
        }
    }
}
