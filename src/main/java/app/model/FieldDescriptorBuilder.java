package app.model;

/** Builder type named by {@link FieldDescriptor}'s constructor. */
public final class FieldDescriptorBuilder {
}
