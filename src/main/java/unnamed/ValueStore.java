/*
 * A base class whose single store field takes different shapes, each used by its own group of
 * methods. It can be a map of string lists for append and addAll, a case-insensitive TreeMap for
 * putValue and getValueOrEmpty, an identity set for setMembership, or a list of SourceInfo records
 * for the source search. It can also be a FragmentOperation for isVisibleCompat. Each group casts
 * store to the shape it expects, so a store must only be used with its matching methods.
 * Subclasses supply the abstract hooks, including the first-entry and last-entry callbacks that
 * setMembership fires.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class ValueStore implements ValueListMap, EntrySource {
   public Object store;

   public ValueStore() {
   }

   public ValueStore(byte kind) {
      // Kind 2 gives a case-insensitive TreeMap, 3 an identity-based set, 6 a plain Object and 7 a
      // StateHolder. Any other value, 0 included, gives an ArrayList.
      switch(kind) {
      case 2:
         this.store = new TreeMap(String.CASE_INSENSITIVE_ORDER);
         return;
      case 3:
         this.store = Collections.newSetFromMap(new IdentityHashMap());
         return;
      case 6:
         this.store = new Object();
         return;
      case 7:
         this.store = new StateHolder();
         return;
      default:
         this.store = new ArrayList();
      }
   }

   public ValueStore(Object store) {
      this.store = store;
   }

   public ValueStore(FragmentOperation operation) {
      // A null operation throws here, before anything is stored.
      operation.getClass();
      this.store = operation;
   }

   @Override
   public void addAll(String key, Iterable values) {
      key.getClass();
      values.getClass();
      // The list is fetched or created before any value is validated. A null value partway through
      // therefore leaves the earlier values added, and leaves the list in the map even if it is
      // still empty.
      List list = this.getOrCreateList(key);
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         String value = (String)iterator.next();
         this.validateValue(value);
         list.add(value);
      }

   }

   @Override
   public Set entries() {
      // Assumes store is a Map. The returned set cannot be modified, but it is a view that
      // reflects later changes to the map.
      Set set = ((Map)this.store).entrySet();
      set.getClass();
      Set unmodifiable = Collections.unmodifiableSet(set);
      unmodifiable.getClass();
      return unmodifiable;
   }

   /**
    * Writes the template under the compat template extra only when getTemplateType returns one.
    * The base version returns null, so nothing is written unless a subclass overrides it.
    */
   public void c(Bundle bundle) {
      String template = this.getTemplateType();
      if (template != null) {
         bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", template);
      }

   }

   public void append(String key, String value) {
      key.getClass();
      value.getClass();
      this.validateValue(value);
      this.getOrCreateList(key).add(value);
   }

   /**
    * Depth-first search of the group's children for target. SourceMarker children are compared by
    * identity, and nested SourceGroup children are searched recursively. On a hit, one entry per
    * level is added on the way back out, innermost first. Example: group A holds group B, which
    * holds marker M. B adds (0, B, M), then A adds (0, A, B), and true is returned. A group with
    * no child list matches at once, with a null source and the given index. Any other child type
    * ends the search with false.
    */
   public boolean containsSource(int index, SourceGroup group, Object target) {
      ArrayList children = group.children;
      if (children == null) {
         this.addEntry(index, group, (Object)null);
         return true;
      } else {
         int size = children.size();

         for(int i = 0; i < size; ++i) {
            Object child = children.get(i);
            if (child instanceof SourceMarker) {
               if (child == target) {
                  this.addEntry(0, group, child);
                  return true;
               }
            } else {
               if (!(child instanceof SourceGroup)) {
                  d61.f(child, "Unexpected child source info ");
                  return false;
               }

               if (this.containsSource(index, (SourceGroup)child, target)) {
                  this.addEntry(0, group, child);
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Assumes store is an ArrayList, and records are appended in call order.
    */
   public void addEntry(int index, SourceGroup group, Object source) {
      ((ArrayList)this.store).add(new SourceInfo(index, group, source));
   }

   /**
    * Assumes store is a Map of lists. validateKey runs only when a new list is needed, and before
    * the put, so a rejected key leaves the map unchanged.
    */
   public List getOrCreateList(String key) {
      Map map = (Map)this.store;
      List list = (List)map.get(key);
      if (list == null) {
         list = new ArrayList();
         this.validateKey(key);
         map.put(key, list);
      }

      return list;
   }

   public String getLastValue(String key) {
      List list = this.getList(key);
      if (list != null) {
         // Returns null when the key has no list; otherwise it returns the result of vj0.s0 on
         // that list.
         return (String)vj0.s0(list);
      }

      return null;
   }

   public List getList(String key) {
      key.getClass();
      // Unlike getOrCreateList, an unknown key yields null and no list is created.
      return (List)((Map)this.store).get(key);
   }

   public Map getEmptyMap() {
      return Collections.EMPTY_MAP;
   }

   public String getTemplateType() {
      return null;
   }

   public String getValueOrEmpty(String key) {
      // Assumes store is a TreeMap. With the case-insensitive order from kind 2, "Accept" and
      // "accept" find the same value, and a missing key gives an empty string.
      String value = (String)((TreeMap)this.store).get(key);
      return value == null ? "" : value;
   }

   /**
    * Compares the view's current state with the operation's final state, and returns false only
    * when they differ and one of them is VISIBLE. Example: no view (current null) with a final
    * VISIBLE gives false, while both VISIBLE or neither VISIBLE gives true.
    */
   public boolean isVisibleCompat() {
      FragmentOperation operation = (FragmentOperation)this.store;
      View view = operation.fragment.mView;
      ViewState current;
      if (view != null) {
         ViewState.Companion.getClass();
         current = ServiceRegistry.fromView(view);
      } else {
         current = null;
      }

      ViewState finalState = operation.finalState;
      if (current != finalState && (current == ViewState.VISIBLE || finalState == ViewState.VISIBLE)) {
         return false;
      }

      return true;
   }

   /**
    * The base checks only reject null, and subclasses can override them to add rules.
    */
   public void validateKey(String key) {
      key.getClass();
   }

   public void validateValue(String value) {
      value.getClass();
   }

   public void addIfMatches(int index, Object key, SourceGroup group, Object source) {
      // A null-source entry is added only when ou2.j accepts key against
      // ComposerEmptyKey.INSTANCE.
      if (ou2.j(key, ComposerEmptyKey.INSTANCE)) {
         this.addEntry(index, group, (Object)null);
      }

   }

   /**
    * Assumes a TreeMap store, so a later put under a key that compares equal replaces the earlier
    * value.
    */
   public void putValue(String key, String value) {
      ((TreeMap)this.store).put(key, value);
   }

   /**
    * The size is read before the change, so the hooks fire only on real transitions. onFirstEntry
    * fires on any add to an empty set, and onLastEntry fires only when a removal actually happens
    * from a one-element set. In an identity set, equal but distinct objects count as separate
    * members.
    */
   public void setMembership(Object member, boolean present) {
      Set set = (Set)this.store;
      int size = set.size();
      if (present) {
         set.add(member);
         if (size == 0) {
            this.onFirstEntry();
         }
      } else if (set.remove(member) && size == 1) {
         this.onLastEntry();
      }

   }

   public abstract void validate(ProtoMessage message) throws InvalidAlgorithmParameterException;

   public abstract void register(Subject subject);

   public abstract void handle(Request request);

   public abstract void clear();

   public abstract ProtoMessage transform(ProtoMessage message);

   public abstract void reset();

   public abstract void onFirstEntry();

   public abstract void onLastEntry();

   public abstract ProtoMessage parse(ByteSequence bytes) throws ProtoParseException;

   public abstract Callback2 callbackFor(Request request);

   public abstract void drain(Sink sink);
}
