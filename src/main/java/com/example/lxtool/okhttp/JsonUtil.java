/*
 * Converts between org.json objects and plain Java objects by reflection. Parsing creates the
 * target with its no-argument constructor and walks the declared fields of the class and of each
 * superclass below Object. For each field it reads the JSON key with the same name and converts
 * the value by the field's type; nested objects and typed lists recurse the same way. object2Json
 * walks the non-static fields in the same order and writes defaults for null values. Exceptions
 * are caught and printed per field, so a bad value leaves that field as it was while the rest are
 * still filled; a failure before the walk yields null.
 */
package com.example.lxtool.okhttp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json 转对像处理
 */
public class JsonUtil {
    /**
     * Pattern without milliseconds, used to parse Date elements of lists; single Date fields are
     * parsed with the same pattern written inline.
     */
    private static final String FORMAT_LONG_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Pattern with milliseconds, used only when writing Date values to JSON.
     */
    private static final String FORMAT_FULL_DATE_TIME ="yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * One formatter is shared by all callers, and SimpleDateFormat keeps mutable state, so every
     * use below locks on it.
     */
    private static DateFormat mFullDateFormat = new SimpleDateFormat(FORMAT_FULL_DATE_TIME, Locale.CHINA);
    /**
     * 带有返回结果的转换，存在 result 字段时取其内容
     */
    public static <T> T parseJsonWithoutResult(String json, Class<T> cls) {
        T info = null;
        // A null class, or a null or empty string, returns null without parsing.
        if (cls == null || json == null || json.length() == 0) {
            return info;
        }

        try {
            JSONObject jo = new JSONObject(json);
            // optJSONObject returns null when result is missing or is not an object. So
            // {"error":0,"result":{"name":"a"}} is parsed from the inner object, while
            // {"name":"a"} is parsed as a whole.
            JSONObject result = jo.optJSONObject("result");
            info = parseJson(result == null ? jo : result, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * 转换obj对象
     */
    public static <T> T parseJson(String json, Class<T> cls) {

        T info = null;
        if (cls == null || json == null || json.length() == 0) {
            return info;
        }

        try {
            JSONObject jo = new JSONObject(json);
            info = parseJson(jo, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * 转换obj对象
     */
    private static <T> T parseJson(JSONObject jo, Class<T> cls) {
        // An empty object such as {} also yields null rather than a blank instance.
        if (cls == null || jo == null || jo.length() == 0) {
            return null;
        }
        T t = null;
        try {

            // Needs an accessible no-argument constructor; otherwise the exception is printed and
            // null is returned.
            t = cls.newInstance();
            recursion(t, cls, jo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 递归的去遍历属性
     */
    private static <T> void recursion(T t, Class<?> clazz, JSONObject jo) {
        // A missing nested object arrives here as null and leaves the instance with its
        // constructor's values.
        if (jo == null) {
            return;
        }
        try {

            Field[] fields = clazz.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    setFieldValue(t, field, jo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subclass fields are filled first, then the superclass fields, stopping before Object.
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != Object.class) {
            recursion(t, superClass, jo);
        }
    }

    /**
     * 设置字段的值
     */
    private static <T> void setFieldValue(T t, Field field, JSONObject jo) {
        // Lets private fields be read and written.
        field.setAccessible(true);

        try {
            if (field.getType().isPrimitive()) {
                //基本数据类型
                if (field.getType() == int.class) {

                    // optInt and optLong give 0 when the key is missing or is not a number.
                    field.setInt(t, jo.optInt(field.getName()));

                } else if (field.getType() == long.class) {
                    field.setLong(t, jo.optLong(field.getName()));
                }  else if (field.getType() == byte.class) {
                    // byte, short and float values go through optString. A missing key gives an
                    // empty string, the parse throws NumberFormatException, and the field keeps
                    // its default of 0.
                    field.setByte(t, Byte.parseByte(jo.optString(field.getName())));
                }  else if (field.getType() == short.class) {
                    field.setShort(t, Short.parseShort(jo.optString(field.getName())));
                }  else if (field.getType() == float.class) {
                    field.setFloat(t, Float.parseFloat(jo.optString(field.getName())));
                } else if (field.getType() == double.class) {
                    // optDouble gives NaN, not 0, when the key is missing.
                    field.setDouble(t, jo.optDouble(field.getName()));
                } else if (field.getType() == char.class) {
                    // Only the first character is kept, so "abc" sets 'a'; an empty value leaves
                    // the field unchanged.
                    String str = jo.optString(field.getName());
                    if (str != null && str.length() > 0) {
                        field.setChar(t, str.charAt(0));
                    }
                } else if (field.getType() == boolean.class) {
                    String str = jo.optString(field.getName());
                    // The value is false when it is empty, false or null in any case, or 0; any
                    // other text is true, so "1", "yes" and "2" all give true.
                    if (str == null || str.length() == 0 || "false".equalsIgnoreCase(str) || "0".equals(str) || "NULL".equalsIgnoreCase(str)) {
                        field.setBoolean(t, false);
                    } else {
                        field.setBoolean(t, true);
                    }
                }
            } else {
                if (field.getType() == String.class) {
                    // A missing key yields an empty string, not null.
                    field.set(t, jo.optString(field.getName()));
                } else if (field.getType() == java.util.Date.class || field.getType() == java.sql.Date.class) {
                    // Only the yyyy-MM-dd HH:mm:ss layout parses; a missing or differently shaped
                    // value throws ParseException, and the field stays as it was. A java.sql.Date
                    // field gets a copy built from the same milliseconds.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(jo.optString(field.getName()));
                    field.set(t, field.getType() == java.sql.Date.class ? new java.sql.Date(date.getTime()) : date);
                } else if (field.getType() == Integer.class) {
                    // A missing key stores 0 here, and NaN in a Double field below, so these
                    // wrappers are filled rather than left null. Byte, Short and Float throw on a
                    // missing key instead and stay null.
                    field.set(t, jo.optInt(field.getName()));
                } else if (field.getType() == Long.class) {
                    field.set(t, jo.optLong(field.getName()));
                }  else if (field.getType() == Byte.class) {
                    field.set(t, Byte.parseByte(jo.optString(field.getName())));
                }  else if (field.getType() == Short.class) {
                    field.set(t, Short.parseShort(jo.optString(field.getName())));
                }  else if (field.getType() == Float.class) {
                    field.set(t, Float.parseFloat(jo.optString(field.getName())));
                } else if (field.getType() == Double.class) {
                    field.set(t, jo.optDouble(field.getName()));
                } else if (field.getType() == Character.class) {
                    String str = jo.optString(field.getName());
                    if (str != null && str.length() > 0) {
                        field.set(t, str.charAt(0));
                    }
                } else if (field.getType() == Boolean.class) {
                    String str = jo.optString(field.getName());
                    if (str == null || str.length() == 0 || "false".equalsIgnoreCase(str) || "0".equals(str) || "NULL".equalsIgnoreCase(str)) {
                        field.set(t, false);


                    } else {
                        field.set(t, true);
                    }
                } else if (List.class.isAssignableFrom(field.getType())) {
                    Type type = field.getGenericType();
                    if (type != null) {
                        if (type instanceof ParameterizedType) {
                            ParameterizedType type2 = (ParameterizedType) type;
                            //泛类型
                            Class<?> cls = (Class<?>) type2.getActualTypeArguments()[0];
                            JSONArray jsons = jo.optJSONArray(field.getName());
                            if (jsons != null) {

                                List<Object> list = new ArrayList<Object>();
                                // The list is attached before it is filled, so if an element
                                // throws, the field keeps the elements added so far; with a bad
                                // third element it holds the first two.
                                field.set(t, list);

                                int length = jsons.length();
                                for (int i = 0; i < length; i++) {
                                    if (cls == String.class) {
                                        list.add(jsons.optString(i));
                                    } else if (cls == java.util.Date.class || cls == java.sql.Date.class) {
                                        list.add(new SimpleDateFormat(FORMAT_LONG_DATE_TIME, Locale.CHINA).parse(jsons.optString(i)));
                                    } else if (cls == Integer.class) {
                                        list.add(jsons.optInt(i));
                                    } else if (cls == Long.class) {
                                        list.add(jsons.optLong(i));
                                    }  else if (cls == Byte.class) {
                                        list.add(Byte.parseByte(jsons.optString(i)));
                                    }  else if (cls == Short.class) {
                                        list.add(Short.parseShort(jsons.optString(i)));
                                    }  else if (cls == Float.class) {
                                        list.add(Float.parseFloat(jsons.optString(i)));
                                    } else if (cls == Double.class) {
                                        list.add(jsons.optDouble(i));
                                    } else if (cls == Character.class) {
                                        String str = jsons.optString(i);
                                        if (str != null && str.length() > 0) {
                                            list.add(str.charAt(0));
                                        }
                                    } else if (cls == Boolean.class) {
                                        String str = jsons.optString(i);
                                        if (str == null || str.length() == 0 || "false".equalsIgnoreCase(str) || "0".equals(str) || "NULL".equalsIgnoreCase(str)) {
                                            list.add(false);
                                        } else {
                                            list.add(true);
                                        }
                                    } else {
                                        //实体类
                                        Object obj = cls.newInstance();
                                        list.add(obj);
                                        recursion(obj, cls, jsons.optJSONObject(i));
                                    }
                                }
                            } else {
                                // A missing or non-array value sets the field to null.
                                field.set(t, null);
                            }
                        } else {
                            //不带泛型
                            JSONArray jsons = jo.optJSONArray(field.getName());
                            if (jsons != null) {
                                List<Object> list = new ArrayList<Object>();
                                field.set(t, list);
                                int length = jsons.length();
                                for (int i = 0; i < length; i++) {
                                    list.add(jsons.opt(i));
                                }
                            } else {
                                field.set(t, null);
                            }
                        }

                    }


                } else {
                    //实体属性
                    Object obj = field.getType().newInstance();
                    field.set(t, obj);
                    recursion(obj, field.getType(), jo.optJSONObject(field.getName()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 对象转 json
     *
     * @param obj 实体对象
     * @return json体
     */
    public static JSONObject object2Json(Object obj) {
        // A null object gives null rather than an empty JSON object.
        if (obj == null) {
            return null;
        }
        JSONObject jo = new JSONObject();
        recursion(obj.getClass(), jo, obj);
        return jo;
    }

    private static void recursion(Class<?> clazz, JSONObject jo, Object obj) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null) {
            for (Field field : fields) {
                // Static fields are skipped, so constants are not written.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                setJsonVlaue(obj, field, jo);
            }
        }
        // Superclass fields are written after the subclass fields, so when both declare the same
        // name, the superclass value replaces the earlier entry.
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != Object.class) {
            recursion(superClass, jo, obj);
        }
    }

    private static void setJsonVlaue(Object obj, Field field, JSONObject jo) {
        field.setAccessible(true);
        try {
            // Primitives go through JSONObject's numeric put overloads. A char widens to int, so
            // 'A' is written as 65, and byte and short are written as ints.
            if (field.getType().isPrimitive()) {
                //基本数据类型
                if (field.getType() == int.class) {
                    jo.put(field.getName(), field.getInt(obj));
                } else if (field.getType() == long.class) {
                    jo.put(field.getName(), field.getLong(obj));
                }  else if (field.getType() == float.class)
                    jo.put(field.getName(), field.getFloat(obj));
                else if (field.getType() == double.class)
                    jo.put(field.getName(), field.getDouble(obj));
                else if (field.getType() == boolean.class)
                    jo.put(field.getName(), field.getBoolean(obj));
                else if (field.getType() == byte.class)
                    jo.put(field.getName(), field.getByte(obj));
                else if (field.getType() == short.class)
                    jo.put(field.getName(), field.getShort(obj));
                else if (field.getType() == char.class)
                    jo.put(field.getName(), field.getChar(obj));

            } else {
                if (field.getType() == String.class) {
                    // Null Strings and Dates are written as empty strings, null numeric wrappers
                    // as 0, and null Booleans as false.
                    if (field.get(obj) == null) {
                        jo.put(field.getName(), "");
                    } else {
                        jo.put(field.getName(), field.get(obj));
                    }
                } else if (field.getType() == Date.class) {
                    if (field.get(obj) == null) {
                        jo.put(field.getName(), "");
                    } else {
                        // Locks the shared formatter around each use, and the written text
                        // includes milliseconds.
                        synchronized (mFullDateFormat) {
                            jo.put(field.getName(), mFullDateFormat.format(((Date) field.get(obj)).getTime()));
                        }
                    }
                } else if (field.getType() == Integer.class || field.getType() == Long.class || field.getType() == Float.class ||
                        field.getType() == Double.class || field.getType() == Byte.class || field.getType() == Short.class) {
                    if (field.get(obj) == null) {
                        jo.put(field.getName(), 0);
                    } else {
                        jo.put(field.getName(), field.get(obj));
                    }
                } else if (field.getType() == Boolean.class) {
                    if (field.get(obj) == null) {
                        jo.put(field.getName(), false);
                    } else {
                        jo.put(field.getName(), field.get(obj));
                    }
                } else if (field.getType() == Character.class) {
                    // A null Character is left out of the object entirely.
                    if (field.get(obj) != null) {
                        jo.put(field.getName(), field.get(obj));
                    }

                } else if (List.class.isAssignableFrom(field.getType())) {
                    List<?> list = (List<?>) field.get(obj);
                    JSONArray ja = new JSONArray();
                    // The array is added even when the list is null, in which case an empty array
                    // is written.
                    jo.put(field.getName(), ja);
                    if (list != null) {
                        for (Object obj2 : list) {
                            if (obj2 == null) {
                                // Null elements become JSON null so that the positions of the
                                // other elements are kept.
                                ja.put(JSONObject.NULL);
                                continue;
                            }
                            // Only String and these exact wrapper classes are written as they are;
                            // Dates are formatted, and every other element type is written as a
                            // nested object.
                            if (obj2.getClass() == String.class || obj2.getClass() == Integer.class
                                    || obj2.getClass() == Long.class   || obj2.getClass() == Byte.class
                                    || obj2.getClass() == Short.class || obj2.getClass() == Float.class
                                    || obj2.getClass() == Double.class || obj2.getClass() == Character.class
                                    || obj2.getClass() == Boolean.class) {
                                ja.put(obj2);
                            } else if (obj2.getClass() == Date.class) {
                                synchronized (mFullDateFormat) {
                                    ja.put(mFullDateFormat.format(((Date) obj2).getTime()));
                                }
                            } else {
                                JSONObject jo2 = new JSONObject();
                                ja.put(jo2);
                                recursion(obj2.getClass(), jo2, obj2);
                            }
                        }

                    }



                } else {
                    //实体类
                    Object obj2 = field.get(obj);

                    // A null nested object leaves its key out.
                    if (obj2 != null) {
                        JSONObject jo2 = new JSONObject();
                        jo.put(field.getName(), jo2);
                        recursion(obj2.getClass(), jo2, obj2);
                    }

                }
            }
        } catch (Exception e) {
            // A failing field is skipped, and the remaining fields are still written.
            e.printStackTrace();
        }

    }
    /**
     * 将 list 转json
     *
     * @param list ArrayList<T>
     * @return json
     */
    public static <T> String list2Json(List<T> list) {
        // A null list gives "[]"; each element is converted with object2Json.
        JSONArray ja = new JSONArray();


        if (list != null) {

            for (T obj : list) {
                ja.put(object2Json(obj));
            }
        }

        return ja.toString();
    }
}
