package namespace;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The names declared in one scope of a component, each with the nodes that define it. A name with
 * more than one definer is declared twice.
 *
 * @param <K> the name
 * @param <V> the nodes declaring names
 * @param <B> the nodes referring to names
 */
public class Namespace<K,V,B>
{
	/**
	 * Insertion order, so names are listed in the order first declared. Each list keeps its
	 * definers in the order they were added.
	 */
	final Map<K,List<V>> definers=new LinkedHashMap<K,List<V>>();

	/**
	 * A second definer of the same name is added to the name's list and does not replace the
	 * first.
	 */
	public void addDefiner(K name,V definer)
	{ definers.computeIfAbsent(name,k -> new ArrayList<V>()).add(definer); }
}
