package jrun.deployment;

/** A module lacks a descriptor it must have. */
public class DeploymentFileNotFoundException extends DeploymentException {

    /**
     * The message is the name of the missing file.
     */
    public DeploymentFileNotFoundException(String file) {
        super(file);
    }
}
