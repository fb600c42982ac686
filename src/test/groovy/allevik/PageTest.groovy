/*
 * Checks that a Page gives its title a uuid only when it has none. It also checks that sections
 * come breadth first, and that Run writes all sections or a selected one.
 */
package allevik

import org.junit.Test

class PageTest {
    static html = '''<html><head><title id="pageTitle">T</title></head><body>
        <div contextmenu="section" id="a"><p contextmenu="section" id="c">C</p></div>
        <div contextmenu="section" id="b">B</div></body></html>'''

    @Test
    void titleGetsAUuidOnce() {
        def page = new Page(html)
        def uuid = page.title.@uuid.text()
        assert uuid && page.updated
        assert page.toString().contains("uuid='$uuid'")

        def kept = new Page(html.replace('id="pageTitle"', 'id="pageTitle" uuid="u1"'))
        assert kept.title.@uuid.text() == 'u1' && !kept.updated
    }

    @Test
    void sectionsComeBreadthFirst() {
        def ids = []
        new Page(html).sections { ids << it.@id.text() }
        assert ids == ['a', 'b', 'c']
    }

    /**
     * Writes the sample page to a file in the build folder and runs the selection against a Run
     * printing into a string. It returns the ids from the id='x'> attributes in write order.
     */
    def run(Closure selection) {
        def file = new File('../target/run-test.html')
        file.text = html
        def printer = new StringWriter()
        selection(Run.file(file, printer))
        printer.toString().findAll(/id='(\w)'>/) { it[1] }
    }

    @Test
    void runWritesTheSelectedSections() {
        // c appears twice: once nested inside a, then again as a section of its own.
        assert run { it.all() } == ['a', 'c', 'b', 'c']
        assert run { it.selection('a', false) } == ['a', 'c']
        assert run { it.selection('b', true) } == ['b', 'c']
        // An unknown id writes no section at all.
        assert run { it.selection('x', true) } == []
    }
}
