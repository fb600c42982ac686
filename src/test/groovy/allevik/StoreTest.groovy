/*
 * Checks Store's regex listing with and without a closure, and appending lines to a file. It also
 * checks parent names of URL-style paths and Timer's CSV log line and text.
 */
package allevik

import org.junit.Before
import org.junit.Test

class StoreTest {
    // The tests run in example/, the app folder; this one works in the build's folder beside it.
    def dir = '../target/store-test'

    /**
     * Each test starts from an empty lib folder, so listings hold only the files the test makes.
     */
    @Before
    void makeFolder() {
        new File(dir).deleteDir()
        new File("$dir/lib").mkdirs()
    }

    @Test
    void listsAppendsAndNamesParents() {
        new File("$dir/lib/a.jar").text = ''
        new File("$dir/lib/notes.txt").text = ''
        // dirs matches the regex against the whole slash-normalised path, hence the leading .* in
        // each pattern.
        assert Store.root(dir).dirs(~/.*\.jar$/) == ["$dir/lib/a.jar"]
        def seen = []
        Store.root(dir).dirs(~/.*\.txt$/) { seen << it }
        assert seen == ["$dir/lib/notes.txt"]

        Store.root("$dir/log.csv").append('one')
        Store.root("$dir/log.csv").append('two')
        assert Store.root("$dir/log.csv").text() == 'one\ntwo\n'

        // base strips the leading slashes, so a page at the top of the app folder has an empty
        // parent.
        assert Store.base('/hello.html.groovy').parent == ''
        assert Store.base('/rt/footer.html.groovy').parent == 'rt'
    }

    @Test
    void timerLogsTitleAndMilliseconds() {
        def timer = new Timer('page')
        def elapsed = timer.log("$dir/timer.csv")
        // The log line is the title and the returned milliseconds joined by a comma.
        assert new File("$dir/timer.csv").text == "page,${elapsed}\n"
        assert timer.toString() ==~ /\d+ ms/
    }
}
