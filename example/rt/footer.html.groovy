// Writes the binding's greeting, unescaped, inside a footer tag.
doc.tag('footer').text(greeting).end()
