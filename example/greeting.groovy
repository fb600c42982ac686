// Included by hello.html.groovy; greeting stays in the binding for the template.
greeting = 'Greetings from an include'
