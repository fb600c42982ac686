/*
 * Writes builder output to env.out as plain lines, with each tag printed on its own line as a bare
 * opening or closing tag.
 */
package allevik

class TextBuilder extends BrowserBuilder {
    TextBuilder text( def content ) {
        env.out.println( content )
        return this
    }
    TextBuilder error( def message ) {
        this.text( message )
        return this
    }
    /**
     * Escaping does nothing here; content is printed as given.
     */
    TextBuilder escape( def content ) {
        this.text( content )
        return this
    }
    public def _tag( def name ) {
        env.out.println( "<${name}>" )
    }
    public def _end( def name ) {
        env.out.println( "</${name}>" )
    }
    public TextBuilder error() {
        return error( '' )
    }
}
