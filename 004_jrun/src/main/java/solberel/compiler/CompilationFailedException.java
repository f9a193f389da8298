package solberel.compiler;

/** The compiler ran and reported errors; the message holds its output. */
public abstract class CompilationFailedException extends Exception {

    /**
     * Abstract, so it is always thrown as a subclass such as DefaultCFE.
     */
    protected CompilationFailedException(String message) {
        super(message);
    }
}
