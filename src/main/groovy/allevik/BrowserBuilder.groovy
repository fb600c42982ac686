/*
 * Abstract markup builder that picks a concrete subclass by session MIME type and keeps a stack of
 * open tag names, so each end and the final close give subclasses the matching name.
 */
package allevik

import groovy.xml.MarkupBuilder

abstract class BrowserBuilder extends MarkupBuilder {

	def nodeStack = []
	def pw
	def env

	BrowserBuilder() {
		super()
	}

	BrowserBuilder(pw) {
		super(pw as PrintWriter)
		this.pw = pw
	}

	/**
	 * Unrecognised MIME types fall back to TextBuilder; registering close with the exchange
	 * finaliser ends leftover tags and closes output afterwards.
	 */
	static newInstance(mimeType) {
		def env = Environment.session()
		env.mimeType = mimeType

		def builder = null
		switch(env.mimeType) {
		case 'text/html':
			builder = new HtmlBuilder(new PrintWriter(env.out))
			break
		case 'application/javascript':
			builder = new JsBuilder()
			break
		default:
			builder = new TextBuilder()
		}
		builder.env = env
		// Hand the builder's close to the exchange finaliser
		env.finaliser.exchange << { builder.close() }
		return builder
	}

	abstract BrowserBuilder text(value)
	abstract BrowserBuilder error(value)
	abstract BrowserBuilder escape(value)

	abstract _tag(name)
	abstract _end(node)

	BrowserBuilder tag(name) {
		nodeStack.push(name)
		_tag(name)
		return this
	}

	/**
	 * Passes the most recently opened tag name to _end; calling it with no open tag fails.
	 */
	BrowserBuilder end() {
		_end(nodeStack.pop())
		return this
	}
	
	/**
	 * Ends every still-open tag before closing the session output.
	 */
	void close() {
		while(nodeStack) end()
		pw?.flush()
		env.out.close()
	}
}
