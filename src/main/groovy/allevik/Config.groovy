/*
 * Builds lazily loaded settings. These are a class path of source dirs and library jars, which are
 * also pushed into the system class loader; version properties merged from WEB-INF table-version
 * files; and web.groovy parsed for the current environment. Unknown static reads on Config fall
 * through to those parsed settings.
 */
package allevik

import java.lang.reflect.Method

public class Config {
    static environment = 'standalone'
    @Lazy static classPath = {
        def cp = []
        srcPath.each { cp << it }
        libPath.each {
            cp = cp + Store.base(it).dirs(~/.*\.jar$/)
        }
        // Add every entry to the system class loader so the classes can be loaded at runtime
        cp.each {
            // addURL is protected, so reflection with accessible set is needed to call it.
            Method method = URLClassLoader.getDeclaredMethod('addURL', [URL] as Class[])
            method.accessible = true
            method.invoke(ClassLoader.systemClassLoader, [Store.base(it).toURL()] as Object[])
        }
        cp = cp + (System.getProperty('java.class.path').split(File.pathSeparator) as List)
        return cp
    }()
    @Lazy static classPathString = classPath.join(';')
    @Lazy static tableVersions = {
        def versions = new Properties()
        Store.root().dirs(~'WEB-INF/.*TableVersions.properties') {
            new File(it as String).withInputStream { stream -> versions.load(stream) }
        }
        return versions
    }()
    @Lazy static properties = new ConfigSlurper(environment).parse(new File('WEB-INF/web.groovy').toURL())
    static {
        // A missing name logs a warning and yields null rather than throwing.
        Config.class.metaClass.static.propertyMissing = {name ->
            if (!properties.containsKey(name)) {
                System.err.println "Missing property: Config.$name"
                return null
            }
            return properties."$name"
        }
    }
}
