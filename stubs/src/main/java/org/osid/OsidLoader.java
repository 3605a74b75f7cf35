/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid;

public class OsidLoader {
    /**
     * Creates implementationPackage + "." + the interface's simple name, hands it the context and
     * then the configuration, and returns it.
     */
    public static OsidManager getManager(String osidInterfaceName, String implementationPackageName,
            OsidContext context, java.util.Properties additionalConfiguration) throws OsidException {
        String simpleName = osidInterfaceName.substring(osidInterfaceName.lastIndexOf('.') + 1);
        OsidManager manager;
        try {
            Class<?> managerClass = Class.forName(implementationPackageName + "." + simpleName);
            manager = (OsidManager) managerClass.getDeclaredConstructor().newInstance();
        } catch (Exception ex) {
            throw new OsidException("Manager could not be loaded " + ex);
        }
        manager.assignOsidContext(context);
        manager.assignConfiguration(additionalConfiguration);
        return manager;
    }
}
