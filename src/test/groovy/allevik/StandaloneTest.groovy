/*
 * Starts the example server once on port 8080 and fetches an HTML page, a JavaScript page and a
 * page that itself drives the headless browser against this server. Then it drives the browser
 * directly from the test.
 */
package allevik

import allevik.actors.HtmlunitActor
import org.junit.BeforeClass
import org.junit.Test

class StandaloneTest {
    static base = 'http://localhost:8080'

    @BeforeClass
    static void start() {
        // main returns once the server is started; the server keeps serving on its executor's
        // threads for every test.
        Standalone.main()
    }

    @Test
    void servesPages() {
        def html = new URL("$base/hello.html?name=Ann").openConnection()
        assert html.contentType == 'text/html'
        assert html.inputStream.text.contains('<p>Hello, Ann</p>')
        def js = new URL("$base/hello.js?name=Ann").openConnection()
        assert js.contentType == 'application/javascript'
        assert js.inputStream.text == "var greeting = 'It\\'s \\\"Ann\\\"';\n"
        // client.html loads hello.html?name=client and escapes the text it reads back, so the
        // browser's unescaped text is escaped again.
        assert new URL("$base/client.html").text == '<ul><li>Hello</li><li>Hello, client</li>' +
            '<li>Fish &amp; &lt;chips&gt;</li><li>Hello, client</li></ul>'
    }

    @Test
    void clientDrivesTheBrowser() {
        def client = new HtmlunitActor.HtmlUnit()
        assert client.load("$base/hello.html") == 0
        client.executeJavaScript("document.body.appendChild(document.createElement('h2')).innerHTML = 'added'")
        assert client['h2'].text() == 'added'
        assert client['p'][1].text() == 'Hello, nobody'
        // The browser's text() gives decoded text, so the entities written by the page come back
        // as plain characters.
        assert client['p'].collect { it.text() } == ['Fish & <chips>', 'Hello, nobody']
        client.close()
    }
}
