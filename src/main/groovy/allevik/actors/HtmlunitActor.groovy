/*
 * Lets scripts drive a headless HtmlUnit browser bound as client, querying pages through the
 * delegated Doj. load creates the WebClient, page and Doj the other methods use, so it must run
 * first; indexing returns a new wrapper around the narrower Doj selection.
 */
package allevik.actors

import be.roam.hue.doj.Doj

import com.gargoylesoftware.htmlunit.BrowserVersion
import com.gargoylesoftware.htmlunit.CollectingAlertHandler
import com.gargoylesoftware.htmlunit.WebClient
import com.gargoylesoftware.htmlunit.html.HtmlPage

class HtmlunitActor extends GroovyActor {

	@Override
	def bind() {
		bind client : new HtmlUnit()
	}

	static class HtmlUnit implements Iterable<Doj> {
		@Delegate Doj doj
		HtmlPage page
		def webClient

		HtmlUnit() {
		}

		private HtmlUnit(Doj doj) {
			this.doj = doj
		}

		def load(String url) {
			webClient?.closeAllWindows()
			webClient = new WebClient(BrowserVersion.FIREFOX_3_6)

			def collectedAlerts = []
			webClient.alertHandler = new CollectingAlertHandler(collectedAlerts)

			try {
				page = webClient.getPage(url)
				doj = Doj.on(page)

				// Waits up to 10 seconds for background scripts and returns the number of jobs
				// still pending.
				return webClient.waitForBackgroundJavaScript(10000)
			}
			catch (e) {
				webClient.closeAllWindows()
				throw e
			}

			finally {
				// alerts raised while loading are echoed to stderr
				collectedAlerts.each { System.err.println(it) }
			}
		}

		def executeJavaScript(script) {
			page.executeJavaScript(script)
			// A shorter 2 second wait for jobs the script started.
			return webClient.waitForBackgroundJavaScript(2000)
		}

		def getAt(String selector) {
			return new HtmlUnit(doj.get(selector))
		}

		def getAt(Integer selector) {
			return new HtmlUnit(doj.get(selector))
		}

		def dump() {
			doj.allElements().each {
				System.err.println(it.asXml())
			}
			return this
		}

		def close() {
			webClient.closeAllWindows()
		}
	}
}
