/*
 * Performs customer changes through CustomerRepository, with each method tagged by an @Activity
 * label that names the change it makes.
 */
package com.dalvato.audittrail.example;

import com.dalvato.audittrail.api.Activity;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import lombok.RequiredArgsConstructor;

@Service
@RequiredArgsConstructor
public class CustomerService {

    private final CustomerRepository customerRepository;

    @Activity("Create customer")
    public Customer create(String name) {
        Customer customer = new Customer();
        customer.setName(name);
        return customerRepository.save(customer);
    }

    @Activity("Rename customer")
    @Transactional
    public Customer rename(Long id, String name) {
        // An unknown id makes orElseThrow raise NoSuchElementException before anything is changed.
        Customer customer = customerRepository.findById(id).orElseThrow();
        customer.setName(name);
        // The flush runs before the blank-name check, so the update reaches the database first and
        // is then rolled back when the runtime exception leaves this transactional method.
        customerRepository.saveAndFlush(customer);
        if (name.isBlank()) {
            throw new IllegalArgumentException("A customer's name must not be blank");
        }
        return customer;
    }

    @Activity("Delete customer")
    public void delete(Long id) {
        customerRepository.deleteById(id);
    }
}
