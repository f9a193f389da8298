/*
 * Stand-in for the WVCM API's javax.wvcm.ProviderFactory (no registry serves the API jar):
 * only the callback types that 010_ws calls.
 */
package javax.wvcm;

/**
 * Creates providers; here only its callback types stand.
 */
public class ProviderFactory
{
    /**
     * Supplies what a provider asks its client for.
     */
    public interface Callback
    {
        /**
         * A login name and password.
         */
        public interface Authentication
        {
            String loginName();

            String password();
        }
    }
}
