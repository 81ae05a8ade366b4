/*
 * An empty class: no fields, no constructors, no methods declared.
 */
package com.norvirex.norvirex.api.request;

public class AddCoachToAcademyRequest { }
