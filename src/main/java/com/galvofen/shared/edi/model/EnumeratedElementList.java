package com.galvofen.shared.edi.model;

import java.beans.PropertyDescriptor;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A list implementation representing a set of enumerated elements (element bean properties)
 * in the EDI model.
 * 
 */
public class EnumeratedElementList implements List {
    private static final Log log = LogFactory.getLog(EnumeratedElementList.class);

    private String path;
    private int max;
    private EDILoop base;
    private NumberFormat formatter = null;
    private Integer startIdx;
    private List values = new ArrayList();
    private ListModificationListener callback = null;
    
    /**
     * Constructs a new enumerated element list.  An enumerated element list is backed
     * by a corresponding set of EDI segment property elements.
     * @param baseLoop
     * @param reflectionPath
     * @param startIndex
     * @param maxCount
     */
    public EnumeratedElementList(
            EDILoop baseLoop,
            String reflectionPath,
            int startIndex,
            int maxCount,
            ListModificationListener listener) {
        // The width comes from the brace argument, so it must be known before the formatter is
        // built.
        int digits = initPath(reflectionPath);
        this.base = baseLoop;
        this.formatter = createFormatter(digits);
        this.startIdx = new Integer(startIndex);
        this.max = maxCount;
        this.callback = listener;
        init();
    }

    /**
     * Initialize the path for this list.  Parses a string form of a reflection property 
     * of the format:
     *      foo.bar.x.tp.tr01{0}
     * @param reflectionPath
     */
    private int initPath(String reflectionPath) {
        // A null path gives a width of 1 and leaves path unset.
        if (reflectionPath == null) {
            return 1;
        }
        assert reflectionPath.endsWith("}") : "Path should end with {x}";
        int idx = reflectionPath.indexOf('{');
        if (idx == -1) {
            throw new IllegalArgumentException("No brace argument found in path");
        }
        this.path = reflectionPath.substring(0,idx);
        // Only the single character after '{' is read as the width. For example, "seg.tr{2}" gives
        // path "seg.tr" and width 2.
        return Character.getNumericValue(reflectionPath.charAt(idx+1));
    }

    private NumberFormat createFormatter(int digits) {
        // A run of zeros pads the index to a fixed width: width 2 gives "00", which formats 7 as
        // "07".
        String pattern = "";
        for (int i=0;i<digits;i++) {
            pattern = pattern + "0";
        }
        return new DecimalFormat(pattern);
    }

    /**
     * Walk through the fields of the base loop/transaction set, creating a list representation
     * of those fields that exist within the set.
     */
    public void init() {
        Object val = null;

        /*
         * We go through the loop of all elements that may be defined for this transaction
         * and create a single list of them.  But there may be "gaps" in the list of fields
         * of the form:
         *   FIELD_1 x x FIELD_10
         * Here we know there are actually 10 fields present in the field list, but just not
         * all of them are set.  In this case, intermediate elements will be null.
         */
        int idx=0;
        // One past the highest index holding a non-null value. Trailing nulls are not listed, but
        // interior nulls are kept.
        int lastNonNullValueSize=0;
        do {
            try {
                // Fields are probed up to max.
                val = getValue(idx); // this throws with nested null
            } catch (NestedNullException nne) {
                // NestedNullException means an intermediate bean on the path is null, so no later
                // field can be read either.
                break; // the rest will be null, too
            }
            if (val != null) {
                lastNonNullValueSize = idx+1;
            }
            idx++;
        } while (idx<max);
        // For example, if only fields 0 and 9 are set, this fills ten entries, eight of them null,
        // so list positions stay equal to field offsets.
        for (idx=0;idx<lastNonNullValueSize;idx++) {
            val = getValue(idx);
            values.add(val);
        }
    }

    /**
     * Returns a full path representation for the enumerated property identified by the
     * given index number.
     * @param index
     * @return
     */
    private String getPath(int index) {
        // The index here already includes startIdx; callers pass the absolute field number.
        return this.path + formatter.format(index);
    }

    /**
     * Each element goes through add(), so the max limit applies to each one. Elements added before
     * an overflow stay added.
     */
    public boolean addAll(Collection c) {
        Iterator it = c.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            this.add(element);
        }
        // Returns true whenever c is non-empty, even if nothing changed.
        return c.size() > 0;
    }

    public boolean add(Object o) {
        // fairly naive implementation - assumes no intermediate fields at creation time are null
        // though perfectly valid possibility, this case "shouldn't happen" in practice
        int curSize = this.values.size();
        // The list can never hold more than the max backing fields.
        if (curSize == max) {
            throw new IllegalStateException("List is at max size of " + max);
        }
        boolean rc = this.values.add(o);
        // The new element goes to the field just after the last listed one.
        int idx = curSize;
        // Creates any missing intermediate beans so that setNestedProperty does not hit a null
        // along the path. A path with no '.' names a property of base itself, with nothing to
        // create.
        String parent = getParentPath(this.path);
        if (parent != null) {
            ensurePath(base,parent);
        }
        setValue(idx,o);
        // The listener is told only after the backing field is written.
        if (callback != null) {
            callback.add(idx, o);
        }
        return rc;
    }

    public void clear() {
        // set all elements to null in the backing list 0...max
        for (int idx=0; idx<max; idx++) {
            this.setValue(idx, null);
        }
        values.clear();
    }

    public Object get(int index) {
        return values.get(index);
    }

    public Object set(int index, Object element) {
        // values.set throws for an index outside the list before any backing field is touched.
        Object val = values.set(index, element);
        
        try {
            setValue(index, element);
            if (callback != null) {
                callback.update(index, element);
            }
            return val;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Supports the remove operation for enumerated fields.
     */
    public Object remove(int index) {
        int size = this.size();
        assert (index < size);
        Object val = values.remove(index);
        
        /*
         * The backing fields after the removed one are shifted down by one position,
         * and the last field is set to null.
         */
        
        if (index + 1 < size) {
            // This shifts the fields down. With size 4 and index 1: field1 takes field2, field2
            // takes field3, and field3 ends up null.
            for (int first = index; 
                    first+1 <  size; 
                    first++) {
                int one = first;
                int two = one + 1;
                Object obj = getValue(two); // act on behalf of "one", get value from "two"
               setValue(one, obj);
               // Each nulled field is overwritten on the next pass except the last, which is left
               // null.
               setValue(two,null); // front values will be replaced; last one deleted (e.g. nulled)
            }
            // no need to set last w/FIELD_n-1 to null since it will be set anyway in above loop
        } else {
            // last element is removed - just set to null
            setValue(index, null);
        }
        if (callback != null) {
            // The listener receives the live values list after removal.
            callback.remove(index, values);
        }
        return val;
    }
    
    /**
     * Supports the value setter on the EnumeratedElementList.  Note that unlike other
     * methods, the index argument here is interpreted as 0-based, rather than the "start index"
     * used internally within the class.
     * @param index
     * @param value
     */
    private void setValue(int index, Object value) {
        try {
            // index is a 0-based offset. With startIdx 1 and width 2, offset 0 maps to field "01".
            String path = getPath(startIdx.intValue()+index);
            if (value != null) {
                // if 'value' is not of the property's type,
                // we'll convert it to a format accepted by the descriptor
                PropertyDescriptor desc = PropertyUtils.getPropertyDescriptor(base, path);
                // A value whose class differs from the declared type (including a primitive
                // property given a wrapper) is converted via its String form.
                if (!desc.getPropertyType().equals(value.getClass())) {
                    String val = ConvertUtils.convert(value);
                    Object coerced = ConvertUtils.convert(val, desc.getPropertyType());
                    PropertyUtils.setNestedProperty(base, path, coerced);
                    return;
                }
            }
            PropertyUtils.setNestedProperty(base, path, value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Returns the value of a field index i.  Uses the existing start index and offsets
     * provided.  In support of the getter and setter calls.
     * Note that this always takes a 0-based index.
     */
    private Object getValue(int index) {
        try {
            return PropertyUtils.getNestedProperty(base, getPath(startIdx.intValue() + index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Given a property path (e.g. foo.bar.rar), ensure that instantiable
     * values exist so that the path is fully traversable, creating nested
     * objects as needed.
     * @param baseObj the object to modify
     * @param pathExpr the path to ensure
     */
    private void ensurePath(Object baseObj, String pathExpr) {
        // first deal with parent
        String parent = getParentPath(pathExpr);
        if (parent != null) {
            // Parents are ensured first, so every prefix of the path is non-null before this level
            // is read.
            ensurePath(baseObj,parent);
        }
        
        // then deal with current
        
        // base case: if value already exists, don't bother checking
        try {
            Object o = PropertyUtils.getNestedProperty(baseObj, pathExpr);
            if (o != null) {
                return;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        // if not, create it
        String child = getChildProperty(pathExpr);
        Class type = null;
        Object o = null;
        try {
            Object obj = null;
            // A path with no '.' names a property of baseObj itself.
            if (parent != null) {
                obj = PropertyUtils.getNestedProperty(baseObj, parent);
            } else {
                obj = baseObj;
            }
            type = PropertyUtils.getPropertyType(obj, child);
            // The declared property type must have a public no-arg constructor.
            o = type.newInstance();
            PropertyUtils.setProperty(obj, child, o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /** Get '<code>c</code>' from the path  '<code>foo.bar.c</code>' */
    private static String getChildProperty(String path) {
        // no null pointer exception if there is no '.' in path, return path
        int idx = path.lastIndexOf('.');
        // "c" gives "c".
        if (idx == -1) {
            return path;
        }
        return path.substring(idx+1);
    }
    
    /** Get '<code>foo.bar</code>' from the path  '<code>foo.bar.c</code>' */
    private static String getParentPath(String path) {
        // no null pointer exception if there is no '.' in path, return null
        int idx = path.lastIndexOf('.');
        // "c" gives null, which ends the recursion in ensurePath.
        if (idx == -1) {
            return null;
        }
        return path.substring(0,idx);
    }
       
// UNSUPPORTED OPERATIONS
    
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    } 
    
    public boolean containsAll(Collection c) {
        throw new UnsupportedOperationException();
    } 

    public boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Lookups and views below read only the in-memory values.
     */
    public int indexOf(Object o) {
        return values.indexOf(o);
    }

    public int lastIndexOf(Object o) {
        return values.lastIndexOf(o);
    }

    /**
     * Changes made through the returned iterators go to values only; they bypass the backing
     * fields and the listener.
     */
    public ListIterator listIterator() {
        return values.listIterator();
    }

    public ListIterator listIterator(int index) {
        return values.listIterator(index);
    }

    public List subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public boolean contains(Object o) {
        return values.contains(o);
    }

    public Iterator iterator() {
        return values.iterator();        
    }

    public Object[] toArray() {
        return values.toArray();
    }

    public Object[] toArray(Object[] a) {
        return values.toArray(a);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        Iterator it = values.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            sb.append(element);
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
