/*
 * The description of a form part under the name the text-source step uses.
 */
package datarep.intelligence;

public interface ComponentInfo extends PartDescriptor {
}
