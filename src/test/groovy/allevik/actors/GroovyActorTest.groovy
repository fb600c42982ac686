/*
 * Runs the example page through GroovyActor against a session that writes to bytes. It checks the
 * include, the template and the markup delegate, and that the page fails when no $delegate is
 * bound.
 */
package allevik.actors

import allevik.BrowserBuilder
import allevik.Environment
import org.junit.After
import org.junit.Test

class GroovyActorTest {
    def bytes = new ByteArrayOutputStream()

    /**
     * Binds doc and a fixed query into the session; passing false leaves $delegate unbound.
     */
    def session(delegate = true) {
        Environment.session().out = new PrintStream(bytes)
        def doc = BrowserBuilder.newInstance('text/html')
        Environment.session().variables.variables << [doc: doc, query: [name: 'Ann']]
        if (delegate) Environment.session().variables.variables.'$delegate' = doc
        Environment.session().variables
    }

    @After
    void end() {
        Environment.end()
    }

    @Test
    void pageRunsWithIncludeTemplateAndDelegate() {
        def binding = session()
        new GroovyActor().run('/hello.html.groovy')
        // With the delegate bound, the page's doubleQuotes = true lands on doc, hence
        // class="title" in double quotes below.
        assert binding.doc.doubleQuotes
        assert binding.greeting == 'Greetings from an include'
        // Ending here runs the finalisers so the page is complete before reading; the @After end
        // then only drops a fresh session.
        Environment.end()
        def page = bytes.toString()
        assert page.contains('<h1 class="title">Hello</h1>')
        assert page.contains('<p>Hello, Ann</p>')
        assert page.contains('<footer>Greetings from an include</footer>')
    }

    /**
     * Expects MissingPropertyException from running the page when $delegate is not bound.
     */
    @Test(expected = MissingPropertyException)
    void assignmentFailsWithoutDelegate() {
        session(false)
        new GroovyActor().run('/hello.html.groovy')
    }
}
