package jrun.servlet.security;

import javax.servlet.Filter;

/** A filter that guards the resources under one URL pattern. */
public interface SecurityFilter extends Filter {

    String getMapping();
}
