/*
 * Measures wall-clock time since construction, either appending a "title,milliseconds" line to a
 * stored file or rendering the elapsed time as hours, minutes and seconds.
 */
package allevik

class Timer
{
	private	def	start
	private	def	title

	Timer( def title = '' )
	{
		this.start	= System.currentTimeMillis()
		this.title  = title
	}
	def log( def path )
	{
		def elapsed = System.currentTimeMillis() - this.start
		Store.root( path ).append( "${title},${elapsed}" )
		elapsed
	}
	String toString()
	{
        long	elapsed = System.currentTimeMillis() - this.start
        if( elapsed < 1000 )    return "${elapsed} ms"
        
        def	string = new StringBuffer()
        // Assigning to the long truncates fractions, so 3725000 ms becomes 3725 s and shows "1 h 2
        // m 5 s".
        elapsed	= elapsed / 1000
        def seconds = elapsed % 60
        string.append( "${seconds} s" )

        elapsed = (elapsed / 60)
        def	minutes = elapsed % 60
        def hours   = elapsed.intdiv( 60 )
        if( hours || minutes ) {
            string.insert( 0, "${minutes} m " )
        }
        if( hours ) {
            string.insert(0, "${hours} h ")
        }
		string
	}
}
