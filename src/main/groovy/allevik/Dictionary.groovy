/*
 * Parses delimited name-value text, such as cookies or query strings, into a map, and joins a map
 * back into text with the given assign and separator strings.
 */
package allevik

/**
 * Sugar for creating appropriate maps
 */
class Dictionary {
    def assign = '='
    def separator = ';'
    def storage = [:]

    static cookies(text) {
        fromString(text, '=', ';')
    }

    static query(text) {
        fromString(text, '=', '&')
    }

    static fromString(text, assign, separate) {
        def map = [:]
        if (text)
            // The regex absorbs surrounding spaces, so "a = 1 ; b=2" yields keys a and b.
            text.split("\\s*${separate}\\s*").each {
                def nvp = it.split("\\s*${assign}\\s*", 2)
                // A pair with no assign, such as "flag", maps to an empty string.
                def value = nvp.size()<2 ? '' : nvp[1]
                map[nvp[0]] = value
            }
        map
    }

    static toString(map, assign, separate) {
        StringBuilder builder = new StringBuilder()
        map.each { k, v ->
            builder.append(k).append(assign).append(v).append(separate)
        }
        // drop the trailing separator
        if (map) builder.length = builder.size() - separate.size()
        builder.toString()
    }
}
