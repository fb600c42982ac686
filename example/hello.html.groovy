// A page: tags, markup, escaped text, print, an include, a template and the query.
doubleQuotes = true
doc.tag('body')
h1 class: 'title', 'Hello'
doc.tag('p').escape('Fish & <chips>').end()
doc.tag('p')
print "Hello, ${query.name ?: 'nobody'}"
doc.end()
include 'greeting.groovy'
template 'footer'
