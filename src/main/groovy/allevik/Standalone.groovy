/*
 * Starts the standalone server, run from the app folder: each request runs the page script that
 * its path names (/hello.html runs hello.html.groovy), with the session's builder, query and
 * cookies bound, and sends what the builder writes.
 */
package allevik

import allevik.actors.HtmlunitActor
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.Executors

class Standalone {
    static mimeTypes = [html: 'text/html', js: 'application/javascript']

    static main(args) {
        // Reading a declared setting first loads Config, whose static block serves web.groovy's names.
        System.err.println "Starting the ${Config.environment} server in ${new File('').absolutePath}"
        def server = HttpServer.create(new InetSocketAddress(Config.port as int), 0)
        // Several threads, so a page can load another page of this server through client.
        server.executor = Executors.newCachedThreadPool()
        server.createContext('/') { serve(it) }
        server.start()
        System.err.println "Serving on port ${Config.port}"
    }

    static serve(HttpExchange exchange) {
        def script = exchange.requestURI.path + '.groovy'
        def mime = mimeTypes[script.tokenize('.')[-2]] ?: 'text/plain'
        exchange.responseHeaders.add('Content-Type', mime)
        exchange.sendResponseHeaders(200, 0)
        def env = Environment.session()
        env.out = new PrintStream(exchange.responseBody)
        def doc = BrowserBuilder.newInstance(mime)
        env.variables.variables << [
            doc: doc,
            '$delegate': doc,
            query: Dictionary.query(exchange.requestURI.rawQuery),
            cookies: Dictionary.cookies(exchange.requestHeaders.getFirst('Cookie')),
        ]
        try {
            new HtmlunitActor().run(script)
        } catch (e) {
            doc.error(e.message)
        } finally {
            Environment.end()
        }
    }
}
