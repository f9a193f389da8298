package solberel.compiler;

/** A compilation failure carrying the compiler's output as it was printed. */
public class DefaultCFE extends CompilationFailedException {

    /**
     * The compiler output becomes the exception message unchanged.
     */
    public DefaultCFE(String errors) {
        super(errors);
    }
}
