/*
 * Parses a stored HTML page into a slurped tree and hands its section elements, those with
 * contextmenu "section", to process in breadth-first order; the factory file must build the
 * instance first, since selection and all read its html.
 */
package allevik

import groovy.xml.StreamingMarkupBuilder
import org.cyberneko.html.parsers.SAXParser

class Run
{
	static slurper = new XmlSlurper(new SAXParser())
	def out = new StreamingMarkupBuilder()

	def html
	def printer

	def namespace

	static def file(File file, def printer)
	{
		def pageRunner = new Run(printer: printer)

		pageRunner.html = slurper.parseText(new String(Store.root(file.path).read()))
		pageRunner.namespace = pageRunner.html[0].namespaceURI()

		pageRunner
	}

	def selection(def section, def continuation)
	{
		if (section)
		{
			if (continuation)
			{
				// process the given section and every section after it
				def found = false
				// The found flag turns on at the matching id, so earlier sections are skipped; if
				// no id matches, none are processed.
				return html.breadthFirst().findAll {it.@contextmenu == 'section'}.each { if (it.@id == section) found = true; if (found) process(it) }
			}

			process(html.breadthFirst().find {it.@id == section})
		}
		else all()
	}

	def all()
	{
		html.breadthFirst().findAll {it.@contextmenu == 'section'}.each { process(it) }
	}

	private def process(def html)
	{
		if (!html) return null
		printer << out.bind { mkp.yield html }
	}
}
