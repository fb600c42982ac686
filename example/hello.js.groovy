// Writes a JavaScript statement assigning the escaped, quoted query name to greeting.
doc.text("var greeting = '")
doc.escape("It's \"${query.name ?: 'nobody'}\"")
doc.text("';\n")
