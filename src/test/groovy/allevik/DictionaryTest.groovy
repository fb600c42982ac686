/*
 * Checks parsing cookie and query strings into maps and joining maps with separators.
 */
package allevik

import org.junit.Test

class DictionaryTest {
    @Test
    void parsesAndJoinsPairs() {
        assert Dictionary.cookies('a = 1 ; b=2') == [a: '1', b: '2']
        // A bare key maps to an empty string, and later '=' signs stay in the value.
        assert Dictionary.query('name=Ann&flag&pad=YQ==') == [name: 'Ann', flag: '', pad: 'YQ==']
        assert Dictionary.query(null) == [:]
        assert Dictionary.toString([a: 1, b: 2], '=', '&') == 'a=1&b=2'
        assert Dictionary.toString([:], '=', '&') == ''
    }
}
