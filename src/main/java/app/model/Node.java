/*
 * Singly linked list node holding a string and its successor.
 */
package app.model;

public class Node {
    public String value;
    public Node next;
}
