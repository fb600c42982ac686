package allevik

import org.junit.Test

class BrowserBuilderTest {
    def write(mime) {
        def bytes = new ByteArrayOutputStream()
        Environment.session().out = new PrintStream(bytes)
        def doc = BrowserBuilder.newInstance(mime)
        doc.tag('p').text('a<').escape("it's <b>").error('<bad>')
        Environment.end()
        bytes.toString()
    }

    @Test
    void buildersWriteByMimeType() {
        assert write('text/html') == "<p>a<it&apos;s &lt;b&gt;&lt;bad&gt;</p>"
        assert write('application/javascript') == "a<it\\'s <b>\n// <bad>\n"
        assert write('text/plain') == "<p>\na<\nit's <b>\n<bad>\n</p>\n"
    }

    @Test
    void htmlMarkupKeepsItsPlace() {
        def bytes = new ByteArrayOutputStream()
        Environment.session().out = new PrintStream(bytes)
        def doc = BrowserBuilder.newInstance('text/html')
        doc.tag('body').h1('Title')
        doc.text('after')
        Environment.end()
        assert bytes.toString() == "<body><h1>Title</h1>after</body>"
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
