/*
 * Runs Groovy scripts from the store against the session's binding. The first run in a session
 * adds log, print and a shared script engine built from the configured class path; every run then
 * adds include and template closures rooted at the script's own directory. runScript hands scripts
 * to that engine with the same binding, and a static block makes all scripts forward unknown
 * methods and properties to the binding's '$delegate' variable.
 */
package allevik.actors

import allevik.Config
import allevik.Environment
import allevik.Store
import org.codehaus.groovy.runtime.metaclass.MissingMethodExceptionNoStack

/**
 * Actor that will run a Groovy script from the store.
 */
class GroovyActor {
    /**
     * Assigned by run from the session, so run must be called before bind, runScript or the
     * delegate accessors.
     */
    AllevikBinding binding

    def run(script) {
        // The Binding object is submitted to the compilation process, allowing setting and getting session vars.
        binding = Environment.session().variables

        // If no script engine is bound yet, we extend the binding with the following:

        if (!binding.variables.containsKey('gse')) {
            bind(
                log: { System.err.println it },
                print: { binding.doc.text(it) },
                gse: new GroovyScriptEngine(Config.classPath as String[])
            )
        }

        // We always extend the binding with the following closures, which require a base path,
        // coming from the script dir.

        def root = Store.base(script).parent.replaceAll('\\\\', '/')
        // The shell shares the binding, so included code reads and sets the same variables.
        def shell = new GroovyShell(binding)
        bind(
            include: { shell.evaluate Store.base("$root/$it").text() },
            template: { runScript "$root/rt/${it}.html.groovy" },
        ).bind()

        runScript script
    }

    protected bind(Map moreBinding) {
        binding.variables << moreBinding
        this
    }

    protected bind() {
        this
    }

    protected getDelegate() { binding.'$delegate' }

    protected setDelegate(delegate) { binding.'$delegate' = delegate }

    /**
     * Runs and returns a Groovy script.
     * The result of last script statement is returned.
     * @param scriptName
     * @return last statement of the script
     */
    def runScript(scriptName) {
        // removing leading '/' to run relative to current gse root:
        def script = scriptName
        // Example: '/rt/page.html.groovy' becomes 'rt/page.html.groovy'.
        if (script[0] == '/') {
            script = script[1..-1]
        }
        binding.gse.run script, binding
    }

    // Missing methods and properties on scripts are forwarded to the delegate held in the binding.

    static {
        Script.metaClass.methodMissing = { method, args ->
            def target = delegate.binding.variables.'$delegate'
            if (target) {
                // With no '$delegate' set, the call fails as an ordinary missing method.
                return target.invokeMethod(method, args)
            }
            throw new MissingMethodExceptionNoStack(method, delegate.class, args, false)
        }
        Script.metaClass.propertyMissing = { String name ->
            return delegate.binding.variables.'$delegate'."$name"
        }
        // Script's own print would win over the binding's print closure.
        Script.metaClass.print = { delegate.binding.print.call(it) }
    }
}
