/*
 * Defines a Binding subclass whose setVariable closure forwards assignments to the object stored
 * under the literal '$delegate' variable of its delegate's binding.
 */
package allevik.actors

import groovy.transform.InheritConstructors

/**
 * A binding that carries a setVariable closure which writes straight into the
 * delegate's variables and throws a MissingPropertyException when there are none.
 */
@InheritConstructors
class AllevikBinding extends Binding {

    /**
     * The single-quoted key is not interpolated, and any Groovy-falsy target, such as an empty
     * map, is rejected.
     */
    public def setVariable = { String name, value ->
        def target = delegate.binding.variables.'$delegate'
        // we should not accept properties to be defined if there is no target (null or empty)
        if (!target) throw new MissingPropertyException('')
        try {
            // try to directly set the variable, binding uses an internal map
            target."$name" = value
        } catch (Exception ex) {
            // calling the super implementation
            super.setVariable(name, value)
        }
    }

    /**
     * Assignments in scripts arrive here and go through the setVariable closure.
     */
    @Override
    void setVariable(String name, Object value) {
        setVariable.delegate = [binding: this]
        setVariable.call(name, value)
    }
}
