/*
 * Request type that declares no fields or methods.
 */
package com.norvirex.norvirex.model;

public class AcademyRegistrationRequest { }
