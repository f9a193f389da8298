/*
 * Stand-in for the WVCM API's javax.wvcm.PropertyNameList (no registry serves the API jar):
 * only what 010_ws calls.
 */
package javax.wvcm;

/**
 * An ordered list of property names.
 */
public class PropertyNameList
{
    /**
     * The name of a property.
     */
    public static class PropertyName
    {
        public PropertyName(String name)
        {
            m_name = name;
        }

        public String getName()
        {
            return m_name;
        }

        private final String m_name;
    }

    public PropertyNameList(PropertyName[] names)
    {
        m_names = names;
    }

    public PropertyName[] getPropertyNames()
    {
        return m_names;
    }

    private final PropertyName[] m_names;
}
