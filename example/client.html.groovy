// Loads another page of this server in the headless browser and prints what it finds there.
client.load "http://localhost:${allevik.Config.port}/hello.html?name=client"
doc.tag('ul')
doc.tag('li').escape(client['h1'].text()).end()
doc.tag('li').escape(client['p'][1].text()).end()
client['p'].each { doc.tag('li').escape(it.text()).end() }
doc.end()
client.close()
