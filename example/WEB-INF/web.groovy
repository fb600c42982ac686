// Settings of the example app, read by allevik.Config.
port = 8080
srcPath = ['.']
libPath = []
