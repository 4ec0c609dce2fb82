/*
 * Lets code create a ProtoField with a chosen tag at run time. annotationType reports ProtoField,
 * so the object can stand where a declared annotation is expected.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** A {@link ProtoField} value made at run time. */
public final class ProtoFieldValue implements ProtoField {
    public final int tag;

    public ProtoFieldValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }
}
