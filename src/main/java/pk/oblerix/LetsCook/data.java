package pk.oblerix.LetsCook;

/**
 * Field type of the recipe screens; they keep nothing in it.
 */
public class data {
}
