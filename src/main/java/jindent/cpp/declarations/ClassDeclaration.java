/*
 * Holds a class declaration's name, its body style flags and two flags. The template flag is read
 * and written through isActive and setActive, while the typedef flag only changes the printed
 * text. Callers fill it through setLabel, setElement, setActive and setTypedef before printing it.
 */
package jindent.cpp.declarations;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Activatable;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.SourceNode;

public final
class ClassDeclaration extends SourceNode implements ElementHolder, Labeled, Activatable {

    private String name;
    private StyleFlags body;
    private boolean template = false;
    private boolean typedef = false;

    public ClassDeclaration() {
        super(3);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    public final void setElement(StyleFlags body) {
        this.body = body;
    }

    public final StyleFlags getElement() {
        return body;
    }

    public final boolean isActive() {
        return template;
    }

    public final void setActive(boolean template) {
        this.template = template;
    }

    private boolean isTypedef() {
        return typedef;
    }

    public final void setTypedef(boolean typedef) {
        this.typedef = typedef;
    }

    @Override
    public final String toString() {
        // Example: with typedef set, name Foo and isComplete() true, this prints "typedef class
        // Foo"; a name that was never set prints as "null".
        String header = (typedef ? "typedef " : "");
        String tail = (isComplete() ? "" : " (formattingMode = off)");
		return header + "class " + name + tail;
	}

}
