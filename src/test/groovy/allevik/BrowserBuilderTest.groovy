/*
 * Checks that each MIME type gets a builder that writes tags, text, escapes and errors in its own
 * way. It also checks that HTML markup keeps its place among other calls and that an Ant builder
 * passes on only messages up to its level.
 */
package allevik

import org.junit.Test

class BrowserBuilderTest {
    /**
     * The default closure chains each write kind once, so each expected string shows all four side
     * by side.
     */
    def write(mime, Closure calls = { it.tag('p').text('a<').escape("it's <b>").error('<bad>') }) {
        def bytes = new ByteArrayOutputStream()
        Environment.session().out = new PrintStream(bytes)
        calls(BrowserBuilder.newInstance(mime))
        // Ending the session runs its finaliser closures before the bytes are read; the expected
        // strings show the open p closed by then.
        Environment.end()
        bytes.toString()
    }

    @Test
    void buildersWriteByMimeType() {
        assert write('text/html') == "<p>a<it&apos;s &lt;b&gt;&lt;bad&gt;</p>"
        assert write('application/javascript') == "a<it\\'s <b>\n// <bad>\n"
        // Plain text puts each call on its own line and escapes nothing.
        assert write('text/plain') == "<p>\na<\nit's <b>\n<bad>\n</p>\n"
    }

    @Test
    void htmlMarkupKeepsItsPlace() {
        def page = write('text/html') { doc ->
            doc.tag('body').h1('Title')
            doc.text('after')
        }
        assert page == "<body><h1>Title</h1>after</body>"
    }

    @Test
    void antLogsUpToItsLevel() {
        def seen = []
        def ant = Ant.builder { seen << it }
        ant.echo(message: 'shown')
        ant.echo(message: 'hidden', level: 'debug')
        assert seen == ['shown']
    }
}
